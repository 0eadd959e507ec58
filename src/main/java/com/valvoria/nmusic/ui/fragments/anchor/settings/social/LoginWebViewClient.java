/*
 * Watches page loads in the login web view. It shows the progress bar while a page loads and, on
 * the first load of an address that starts with callbackPrefix, reads the query to send code 4
 * (denied), 3 (verified) or 2 (failure).
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class
LoginWebViewClient
    extends WebViewClient
{
    final SocialNetworkOAuth1LoginDialog dialog;

    LoginWebViewClient(SocialNetworkOAuth1LoginDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void
    onPageFinished(WebView view, String url)
    {
        this.dialog.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void
    onPageStarted(WebView view, String url, Bitmap favicon)
    {
        this.dialog.progressBar.setVisibility(View.VISIBLE);
        boolean handled = false;
        String  authToken;
        String  authUrl;

        // loginHandled limits this to one callback address; later loads only reach the base
        // client.
        if (!this.dialog.loginHandled && url.startsWith(this.dialog.callbackPrefix))
        {
            if (this.dialog.isDenied(url))
            {
                this.dialog.messageHandler.sendEmptyMessage(4);
                handled = true;
            }
            else
            {
                // A callback address with neither a denial nor both OAuth parameters sends no code
                // and is passed to the base client, so the flow keeps waiting.
                if (this.dialog.hasOAuthParams(url))
                {
                    authToken = this.dialog.getOAuthToken(url);
                    authUrl   = this.dialog.getVerifier(url);

                    if (   authUrl != null
                           && authUrl.length() > 0
                           )
                    {
                        // For example, callbackPrefix?oauth_token=a&oauth_verifier=b puts b in
                        // authUrl, and isVerifierValid(b) then picks code 3 or 2.
                        if (this.dialog.isVerifierValid(authUrl))
                        {
                            this.dialog.messageHandler.sendEmptyMessage(3);
                        }
                        else
                        {
                            this.dialog.messageHandler.sendEmptyMessage(2);
                        }
                    }
                    else
                    {
                        this.dialog.messageHandler.sendEmptyMessage(2);
                    }
                    handled = true;
                }
            }
        }

        // Handled loads are not passed to the base client.
        if (handled)
        {
            this.dialog.loginHandled = true;
        }
        else
        {
            super.onPageStarted(view, url, favicon);
        }
    }
}
