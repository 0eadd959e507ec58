/*
 * Maps Facebook session status changes to the three SocialLoginListener outcomes and keeps the
 * owning FacebookSession's stored credentials in step. A cancel closes and drops the session and
 * clears credentials before onCancelled. Any other exception, or an open state with no granted
 * permissions, clears credentials and reports onFailed. An open session with permissions stores
 * its access token and reports onLoggedIn. Any other state without an exception produces no
 * callback.
 */
package com.valvoria.nmusic.helpers;

import android.app.Activity;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookLoginCallback implements Session.StatusCallback {
    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------
    
    final FacebookSession outerSession;
    final Activity activity;
    final SocialLoginListener listener;
    
    // ----------------------------------------------------------------------
    // Construction
    // ----------------------------------------------------------------------
    
    FacebookLoginCallback(final FacebookSession session,
            final Activity activity,
            final SocialLoginListener listener) {
        this.outerSession = session;
        this.activity = activity;
        this.listener = listener;
    }
    
    // ----------------------------------------------------------------------
    // Implementation of the StatusCallback interface
    // ----------------------------------------------------------------------

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
        if (null != exception) {
            if (exception instanceof FacebookOperationCanceledException) {
                // Client canceled
                if (this.outerSession.session.isOpened()) {
                    this.outerSession.session.close();
                }
                // With the field now null, clearCredentials first wipes the stored access token
                // and then looks up an active session again before logging it out.
                this.outerSession.session = null;
                this.outerSession.clearCredentials(this.activity);
                
                listener.onCancelled();
            }
            else {
                // Must be an error
                this.outerSession.clearCredentials(this.activity);
                listener.onFailed();
            }
        }
        else if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED) {
            // User is now logged in, store the access token
            if (session.isOpened() && (session.getPermissions().size() > 0)) {
                // The token goes to app preferences; a failed save is swallowed inside
                // storeAccessToken, and onLoggedIn is still called.
                FacebookSession.storeAccessToken(session.getAccessToken());
                listener.onLoggedIn();
            }
            else {
                // Must be an error
                this.outerSession.clearCredentials(this.activity);
                listener.onFailed();
            }
        }
    }
}
