/*
 * Web page activity for sign-up that swaps in its own page client, can hand an sms: link to the
 * system messaging app, and lets back and home walk the page history when allowed.
 */
package com.valvoria.nmusic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.airtel.ng.android.music.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpWebViewActivity extends WebViewActivity {
    String interceptUrl = null;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        interceptUrl = getIntent().getExtras().getString("intercept_url_key");
        // Marked ready at once instead of waiting for a page load.
        pageReady = true;

        // Must come after super.setupContent, which installs the default client that this
        // replaces.
        webView.setWebViewClient(new SignUpWebClient(this));
    }

    /**
     * Example: "sms:12345?body=Hi%20there" gives number "12345" and body "Hi there"; with several
     * matches the last one is used.
     */
    final void launchSmsIntent(String url) {
        String smsNumber = null;
        String smsBody = null;
        Pattern pattern = Pattern.compile("sms:(\\d*)(?:\\?body=(.*))?");
        Matcher matcher = pattern.matcher(url);

        while (matcher.find()) {
            smsNumber = matcher.group(1);
            smsBody = Uri.decode(matcher.group(2));
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smsto:" + Uri.encode(smsNumber)));
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Steps back in page history only when the intent allowed it; otherwise the base handler
        // destroys the web view and finishes.
        if (webView.canGoBack() && allowsBack) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean retVal = false;
        // Home goes through onBackPressed, so it also steps back in history before leaving.
        if (item.getItemId() == R.id.action_bar_home_item) {
            onBackPressed();
            retVal = true;
        } else {
            retVal = super.onMenuItemSelected(featureId, item);
        }

        return retVal;
    }
}
