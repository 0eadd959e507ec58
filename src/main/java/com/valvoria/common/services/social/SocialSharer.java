/*
 * Base for per-network sharing: subclasses supply doShare, and share decides between sharing now
 * and going through the session's authenticate. When authenticate is used, a SocialShareCallback
 * runs doShare later, after login succeeds.
 */
package com.valvoria.common.services.social;

import android.app.Activity;
import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.helpers.ShareData;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.helpers.SocialLoginListener;
import com.valvoria.nmusic.helpers.SocialNetworkSession;

public abstract class SocialSharer {
    public final SocialHelper.Network network;
    protected SocialNetworkSession session;

    public SocialSharer(SocialHelper.Network network, SocialNetworkSession session) {
        this.network = network;
        this.session = session;
    }

    /**
     * Returns whether the share went through. share treats false as the signal to authenticate
     * again.
     */
    public abstract boolean doShare(Activity activity, ShareData request, SocialShareListener listener);

    // Logs in first when there is no session; a failed share is retried through a new login.
    public final boolean share(Activity activity, Context context, ShareData request, SocialShareListener listener) {
        boolean shared = false;
        // Built before the branch because both authenticate calls below take it. Its onLoggedIn
        // later runs doShare with the same activity, request and listener.
        SocialLoginListener loginListener = new SocialShareCallback(this, activity, request, listener);
        if(!this.session.isLoggedIn(context)) {
            SocialNetworkSession.E_LOGIN_PURPOSE purpose = SocialNetworkSession.E_LOGIN_PURPOSE.E_LOGIN_PURPOSE_SHARE;
            // This path returns authenticate's result, not a share result, because the share
            // itself only runs in the callback. A false here notifies no listener.
            shared = this.session.authenticate(activity, context, loginListener);
        } else {
            shared = this.doShare(activity, request, listener);
            if(!shared) {
                SocialNetworkSession.E_LOGIN_PURPOSE purpose = SocialNetworkSession.E_LOGIN_PURPOSE.E_LOGIN_PURPOSE_SHARE;
                shared = this.session.authenticate(activity, context, loginListener);
                // Only this path calls the listener directly, and only after both the share and
                // the new login attempt returned false.
                if(!shared) {
                    MusicObject sharedObject = request.musicObject;
                    listener.onShareComplete(this.network, false);
                }
            }
        }

        return shared;
    }
}
