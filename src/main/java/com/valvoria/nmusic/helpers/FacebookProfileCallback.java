/*
 * Handles the asynchronous Graph "me" request started by FacebookSession.fetchProfile: it caches
 * the returned user on the session and forwards it to the ProfileListener, which may be null.
 */
package com.valvoria.nmusic.helpers;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class FacebookProfileCallback implements Request.GraphUserCallback {
    // -----------------------------------------------------------------------
    // Member Variables
    // -----------------------------------------------------------------------

    final FacebookSession session;
    final ProfileListener callback;

    // -----------------------------------------------------------------------
    // Construction
    // -----------------------------------------------------------------------

    FacebookProfileCallback(final FacebookSession session,
            final ProfileListener callback) {
        this.session = session;
        this.callback = callback;
    }

    // -----------------------------------------------------------------------
    // Implementation of the GraphUserCallback interface
    // -----------------------------------------------------------------------

    @Override
    public final void onCompleted(GraphUser user, Response response) {
        // The user is cached even when it is null, so a later fetchProfile on the same session
        // requests it again instead of reusing the cache.
        this.session.user = user;
        
        if (null != this.callback) {
            this.callback.onProfileLoaded(this.session.user);
        }

        // On an error, the listener gets a second onProfileLoaded call, this time with null, after
        // the call above.
        if (null != response.getError() && null != this.callback) {
            // We failed to load profile info
            callback.onProfileLoaded(null);
        }
    }
}
