/*
 * Receives the result of a Facebook profile fetch for the login activity. A failure shows an alert
 * with only an OK button. A loaded profile is passed on, with the session's access token, to
 * MusicService.connectFacebook along with the activity's service settings.
 */
package com.valvoria.nmusic;

import android.app.AlertDialog;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.helpers.ProfileListener;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.facebook.model.GraphUser;

final class FacebookLoginCallback implements ProfileListener {
    final LoginActivity activity;

    FacebookLoginCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        new AlertDialog.Builder(this.activity).setTitle(R.string.lbl_facebook_login_dlg_failed_title)
                .setMessage(R.string.lbl_facebook_login_dlg_failed_message)
                .setPositiveButton(R.string.lbl_btn_ok, new FacebookFailedDialogListener(this)).show();
    }

    @Override
    public final void onProfileLoaded(GraphUser graphUser) {
        // The third argument is false here, while LoginConfirmDialogListener passes true for the
        // same call; the activity also acts as the callback.
        MusicService.connectFacebook(SocialHelper.getInstance().getFacebookSession().getAccessToken(), graphUser, false,
                this.activity.serviceId, this.activity.serviceUrl, this.activity.serviceKey, this.activity);
    }
}
