/*
 * Base activity that shows one URL in a web view with JavaScript enabled, a page-title bridge and
 * a default page client. onCreate reads the URL, title and close and back flags from the intent,
 * clears cookies, and turns a path into a full URL from the configured server settings.
 * setupContent builds the view, and onStart loads the URL only while the view has none. Subclasses
 * call super.setupContent and then replace the page client.
 */
package com.valvoria.nmusic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.config.TrackInfo;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.activities.ThemedActivity;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends ThemedActivity {
    protected WebView webView = null;
    /**
     * Set by subclasses; not read in this class.
     */
    protected boolean pageReady = false;
    protected String url = null;
    /**
     * From the intent: nonCloseable hides the home button in onPostCreate, and allowsBack is read
     * by subclasses that walk page history.
     */
    protected boolean nonCloseable = false;
    protected boolean allowsBack = true;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(LayoutSelector.getInstance().getLayout(68));
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the name "JSInterface".
        webView.addJavascriptInterface(new WebViewActivity$JavascriptInterface(this), "JSInterface");
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new WebViewUrlClient(this));
    }
    @Override
    public final View getMenuAnchorView() {
        return null;
    }

    @Override
    public final int getMenuResource() {
        return 0;
    }


    @Override
    public void onBackPressed() {

        // The base back action destroys the web view outright instead of stepping through history.
        webView.destroy();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application.ensureInitialized();
        if (!Application.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        CookieSyncManager.createInstance(this);
        // Every launch starts with no stored cookies.
        CookieManager.getInstance().removeAllCookie();

        Bundle extras = getIntent().getExtras();
        this.url = extras.getString("url");
        if (extras.getBoolean("url_is_path", false)) {
            TrackInfo downloadPackage = AppPreferences.shared.music.settings;
            url = String.format(Locale.ENGLISH, "%s://%s:%d%s", downloadPackage.getProtocol(), downloadPackage.getHost(), downloadPackage.getPort(), this.url);
        }
        setTitle(extras.getString("title"));
        nonCloseable = extras.getBoolean("non_closeable", false);
        allowsBack = extras.getBoolean("allows_back", true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean retVal = false;
        // The back key is handled on key up and consumed here, so the default key handling does
        // not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            retVal = true;
        } else {
            retVal = super.onKeyUp(keyCode, event);
        }
        return retVal;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.action_bar_home_item:
                finish();
                break;
            case R.id.menu_item_open_with_browser:
                // Opens the resolved url, including any server prefix added in onCreate.
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

        if (this.nonCloseable) {
            getMenuDelegate().hideHomeButton();
        } else {
            getMenuDelegate().setHomeUp(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads only when the view has no URL yet, so returning to the activity does not reload
        // the current page.
        if (this.url != null && (this.webView.getUrl() == null || this.webView.getUrl().length() == 0)) {
            this.webView.loadUrl(this.url);
        }
    }
}
