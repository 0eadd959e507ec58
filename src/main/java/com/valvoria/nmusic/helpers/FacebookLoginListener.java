/*
 * Bridges login results to profile loading. A successful login starts a profile fetch on the
 * session, and that fetch reports to the same ProfileListener. A failed login is reported as
 * onError. A cancelled login sends nothing to the ProfileListener, so its owner gets no callback
 * at all in that case.
 */
package com.valvoria.nmusic.helpers;

final class FacebookLoginListener implements SocialLoginListener {

    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------

    final FacebookSession session;
    final ProfileListener callback;

    // ----------------------------------------------------------------------
    // Construction
    // ----------------------------------------------------------------------

    FacebookLoginListener(final FacebookSession session, final ProfileListener cb) {
        this.session = session;
        this.callback = cb;
    }

    // ----------------------------------------------------------------------
    // SocialLoginListener implementation
    // ----------------------------------------------------------------------

    @Override
    public final void onLoggedIn() {
        this.session.fetchProfile(this.callback);
    }

    @Override
    public final void onFailed() {
        this.callback.onError();
    }

    @Override
    public final void onCancelled() {
        // Nothing is reported on cancel
    }
}
