/*
 * Keeps every link inside the same WebView: each requested URL is loaded there, and returning true
 * cancels the WebView's own load.
 */
package com.valvoria.nmusic;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {

	final WebViewActivity activity;

	WebViewUrlClient(WebViewActivity activity)
	{
		super();
		this.activity = activity;
	}

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
