package com.valvoria.nmusic;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sign up web view client. Handles activity completion
 * and sms: links.
 */

final class SignUpWebClient extends WebViewClient {

	final SignUpWebViewActivity activity;
	
	SignUpWebClient(SignUpWebViewActivity activity)
	{
		super();
		this.activity = activity;
	}
	
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // A null url skips every branch and returns false.
        if (url != null)
        {
			// An empty or null interceptUrl turns interception off. Any url that contains it ends
			// the activity.
			if (activity.interceptUrl != null && activity.interceptUrl.length() > 0 && url.contains(activity.interceptUrl))
			{
				// Finish activity and store the intercepted URL for later use.

				activity.setResult(Activity.RESULT_OK,
					activity.getIntent()
					.putExtra("success_bundle_key",
					true)
					.putExtra("intercepted_url_bundle_key", url))
				;

				activity.finish();
				// Returns true so the WebView does not load the intercepted page itself.
				return true;
			}
			if (url.startsWith("sms:"))
			{
				activity.launchSmsIntent(url);
                return true;
			}
            // Loads the url in this WebView and then returns true.
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}
