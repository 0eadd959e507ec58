/*
 * On click, connects the current Facebook session to the music service. It passes the session's
 * access token and user, true as the third argument and the activity's service settings.
 * SocialHelper.getInstance must already hold a Facebook session when this runs.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.helpers.SocialHelper;

final class LoginConfirmDialogListener implements ButtonClickListener {
    final LoginActivity activity;

    LoginConfirmDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MusicService.connectFacebook(SocialHelper.getInstance().getFacebookSession().getAccessToken(),
                SocialHelper.getInstance().getFacebookSession().getUser(), true, this.activity.serviceId,
                this.activity.serviceUrl, this.activity.serviceKey, this.activity);
    }
}
