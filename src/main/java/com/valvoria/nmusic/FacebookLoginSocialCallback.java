/*
 * Finishes a login started from the Facebook button. Once the profile loads, it logs in to the
 * music service with the Facebook access token and user, and stores in the activity's
 * loginInProgress whether a login started. An error shows an OK-only alert instead.
 */
package com.valvoria.nmusic;

import android.app.AlertDialog;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.helpers.ProfileListener;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.facebook.model.GraphUser;

final class FacebookLoginSocialCallback implements ProfileListener {
    final FacebookLoginClickListener owner;

    FacebookLoginSocialCallback(final FacebookLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        new AlertDialog.Builder(this.owner.activity).setTitle(R.string.lbl_facebook_login_dlg_failed_title)
                .setMessage(R.string.lbl_facebook_login_dlg_failed_message)
                .setPositiveButton(R.string.lbl_btn_ok, new FacebookSocialFailedDialogListener(this)).show();
    }

    @Override
    public final void onProfileLoaded(GraphUser graphUser) {
        // The helper already exists at this point: only FacebookLoginClickListener creates this
        // callback, and it calls getInstanceOrCreate first.
        String sessionId = SocialHelper.getInstance().getFacebookSession().getAccessToken();
        // The click handler's start listener is forwarded only when needsSetup is set; otherwise
        // null goes in its place.
        this.owner.activity.loginInProgress = MusicService.loginWithFacebook(sessionId, graphUser,
                this.owner.activity.serviceId, this.owner.activity.serviceUrl, this.owner.activity.serviceKey,
                this.owner.activity.needsSetup ? this.owner.listener : null, this.owner.activity);
    }
}
