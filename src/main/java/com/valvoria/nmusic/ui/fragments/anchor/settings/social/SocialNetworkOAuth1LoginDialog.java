/*
 * Adds the OAuth 1 web flow to the login dialog. onCreate posts the start step, a background check
 * reports through messageHandler, and the web view client inspects the callback address.
 * Subclasses supply the network details through the abstract methods.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valvoria.nmusic.helpers.SocialAuthCallback;
import com.valvoria.nmusic.helpers.SocialHelper;

public abstract class
SocialNetworkOAuth1LoginDialog
    extends SocialNetworkLoginDialog
{
    final Handler messageHandler;
    final String  callbackPrefix;
    boolean loginHandled = false;

    public SocialNetworkOAuth1LoginDialog(
        Context          context,
        SocialHelper.Network   network,
        SocialAuthCallback listener
    )
        throws IllegalAccessException
    {
        super(context, network, listener);
        // Created in the constructor, so the handler binds to the thread that builds the dialog.
        this.messageHandler = new LoginMessageHandler(this, context);
        // getCallbackPrefix runs during construction, before any subclass fields are set, so
        // implementations must not rely on them.
        this.callbackPrefix = this.getCallbackPrefix();
    }

    final boolean
    clearSessionCookies()
    {
        boolean returnValue = false;

        try
        {
            // On older Android versions CookieSyncManager must exist before CookieManager is used.
            // A null webView before onCreate throws a NullPointerException that is caught here,
            // and the result is false.
            CookieSyncManager.createInstance(this.webView.getContext());
            CookieManager.getInstance().removeAllCookie();
            returnValue = this.clearSession();
        }
        catch(NullPointerException e) { }
        return returnValue;
    }

    protected abstract String  getFailureTitle();
    protected abstract boolean isDenied(String uri);
    protected abstract String  getFailureMessage();
    protected abstract boolean hasOAuthParams(String uri);
    protected abstract boolean isSessionReady();
    protected abstract String  getVerifier(String uri);
    protected abstract String  getAuthUrl();
    protected abstract String  getOAuthToken(String returnUrl);
    protected abstract String  getCallbackPrefix();
    protected abstract boolean isVerifierValid(String verifier);
    protected abstract boolean clearSession();

    @Override
    protected void
    onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Posting to the web view defers the start until after onCreate returns and runs it on the
        // UI thread.
        this.webView.post(new LoginStartRunnable(this));
    }
}
