/*
 * Watches page loads in the OAuth 1 login dialog's WebView and calls the dialog's clearSession
 * whenever hasOAuthParams matches a URL before loginHandled is set. Each of the three callbacks
 * checks loginHandled first. Once that flag is set, every callback falls back to the default
 * WebViewClient behaviour and only drives the progress bar.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DialogWebViewClient extends WebViewClient {
    final SocialNetworkOAuth1LoginDialog dialog;

    DialogWebViewClient(SocialNetworkOAuth1LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (dialog.loginHandled)
            return false;
        else {
            if (dialog.hasOAuthParams(url)) {
                dialog.clearSession();
            }
            // The flag is read again after clearSession, so the return value reflects whatever
            // state clearSession leaves; false lets the WebView load the URL itself.
            return dialog.loginHandled;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (dialog.loginHandled || !dialog.hasOAuthParams(url)) {
            super.onPageStarted(view, url, favicon);
            dialog.progressBar.setVisibility(View.VISIBLE);
        } else {
            dialog.clearSession();
            dialog.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (dialog.loginHandled || !dialog.hasOAuthParams(url)) {
            super.onPageFinished(view, url);
            dialog.progressBar.setVisibility(View.GONE);
        } else {
            dialog.clearSession();
            // In the OAuth case the bar is set VISIBLE rather than GONE, so the spinner stays up
            // after the matching page finishes.
            dialog.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
