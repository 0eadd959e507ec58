/*
 * Gives page JavaScript a changeTitleTo call, registered as "JSInterface"; only non-empty titles
 * are posted to the UI thread through SetTitleRunnable.
 */
package com.valvoria.nmusic;

import android.webkit.JavascriptInterface;

public class WebViewActivity$JavascriptInterface {
    final WebViewActivity activity;

    public WebViewActivity$JavascriptInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void changeTitleTo(String title) {
        if (title != null && title.length() > 0) {
            activity.runOnUiThread(new SetTitleRunnable(this, title));
        }
    }
}
