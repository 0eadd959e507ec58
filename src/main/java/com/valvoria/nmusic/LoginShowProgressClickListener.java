/*
 * On click, shows the activity's progress dialog and then asks MusicService for a session with the
 * activity's service id, URL and key; the activity receives the reply.
 */
package com.valvoria.nmusic;

import android.view.View;

import com.valvoria.common.services.music.MusicService;

final class LoginShowProgressClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginShowProgressClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.progressDialog.show();
        MusicService.requestSession(this.activity.serviceId, this.activity.serviceUrl, this.activity.serviceKey, this.activity);
    }
}
