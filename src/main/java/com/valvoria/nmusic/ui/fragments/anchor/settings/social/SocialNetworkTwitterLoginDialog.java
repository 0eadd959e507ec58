/*
 * Fills in the Twitter details of the OAuth 1 dialog. Failure strings come from resources,
 * callback query parameters are read with Uri, and session work goes to the session manager from
 * SocialHelper. Both static show methods build this class for the TWITTER network.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.content.Context;
import android.net.Uri;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.helpers.SocialAuthCallback;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.helpers.SocialHelper.Network;
import com.valvoria.nmusic.helpers.TwitterSession;

public class
SocialNetworkTwitterLoginDialog
    extends SocialNetworkOAuth1LoginDialog
{
    public SocialNetworkTwitterLoginDialog(
        Context          context,
        SocialHelper.Network   network,
        SocialAuthCallback listener
    )
        throws IllegalAccessException
    {
        super(context, network, listener);
    }

    @Override
    final protected String
    getFailureTitle()
    {
        return this.getContext()
                   .getResources()
                   .getString(R.string.lbl_twitter_login_dlg_failed_title);
    }

    @Override
    final protected boolean
    isDenied(String uri)
    {
        boolean returnValue = false;
        // getQueryParameter gives null when the parameter is absent. For example, ...?denied=xyz
        // counts as denied, while ...?denied= or an address with no denied parameter does not.
        String  denied = Uri.parse(uri).getQueryParameter("denied");

        if (denied != null && denied.length() > 0)
        {
            returnValue = true;
        }
        return returnValue;
    }

    @Override
    final protected String
    getFailureMessage()
    {
        return this.getContext()
                   .getResources()
                   .getString(R.string.lbl_twitter_login_dlg_failed_message);
    }

    @Override
    final protected boolean
    hasOAuthParams(String uri)
    {
        String  oauthVerifier = this.getVerifier(uri);
        String  oauthToken    = this.getOAuthToken(uri);

        // Both oauth_verifier and oauth_token must be present and non-empty; with either missing,
        // the callback address is not handled.
        return (   oauthVerifier != null
                && oauthVerifier.length() > 0
                && oauthToken    != null
                && oauthToken.length() > 0
        );
    }

    @Override
    final protected String
    getVerifier(String uri)
    {
        return Uri.parse(uri).getQueryParameter("oauth_verifier");
    }

    @Override
    final protected boolean
    isSessionReady()
    {
        // Called from SessionCheckRunnable on a background thread; the result of
        // startAuthorization decides between message codes 1 and 2.
        TwitterSession twitterSession =
            SocialHelper.getInstance().getSessionManager();
        this.getContext();
        return twitterSession.startAuthorization();
    }

    @Override
    final protected String
    getAuthUrl()
    {
        return SocialHelper.getInstance().getSessionManager().getAuthorizationUrl();
    }

    @Override
    final protected String
    getOAuthToken(String uri)
    {
        return Uri.parse(uri).getQueryParameter("oauth_token");
    }

    @Override
    final protected String
    getCallbackPrefix()
    {
        return SocialHelper.getInstance().getSessionManager().getCallbackUrl();
    }

    @Override
    final protected boolean
    isVerifierValid(String verifier)
    {
        // Checking the verifier is also the step that completes the login with the session
        // manager.
        return SocialHelper.getInstance()
                   .getSessionManager()
                   .completeLogin(verifier);
    }

    @Override
    final protected boolean
    clearSession()
    {
        // Runs after the cookies are cleared; its result decides whether the logout succeeds.
        return
        SocialHelper.getInstance()
            .getSessionManager()
            .clearCredentials();
    }
}
