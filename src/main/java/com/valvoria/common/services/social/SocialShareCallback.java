/*
 * Resumes a share once a login attempt ends. It keeps the sharer, activity, request and listener
 * given to share, then either runs doShare or reports failure.
 */
package com.valvoria.common.services.social;

import android.app.Activity;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.helpers.ShareData;
import com.valvoria.nmusic.helpers.SocialLoginListener;

final class SocialShareCallback implements SocialLoginListener {
    final SocialSharer owner;
    final Activity activity;
    final ShareData request;
    final SocialShareListener listener;

    SocialShareCallback(SocialSharer owner, Activity activity, ShareData request, SocialShareListener listener) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void onLoggedIn() {
        this.owner.doShare(this.activity, this.request, this.listener);
    }

    /**
     * A cancelled login ends silently, and the listener gets no completion call.
     */
    @Override
    public final void onCancelled() {
    }

    /**
     * Reports an unsuccessful share for the owner's network after the login fails.
     */
    @Override
    public final void onFailed() {
        SocialShareListener shareListener = this.listener;
        MusicObject sharedObject = this.request.musicObject;
        shareListener.onShareComplete(this.owner.network, false);
    }
}
