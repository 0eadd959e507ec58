/*
 * Logs the user out from a dialog button: playback is stopped, the login screen opens with the
 * logout extra, the stored credentials are cleared and the main activity is finished.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;
import android.content.Intent;

import com.valvoria.nmusic.preferences.AppPreferences;

final class MainActivityLogoutClickListener
        implements
            ButtonClickListener {

    final MainActivity activity;

    MainActivityLogoutClickListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onClick(
            final DialogInterface dialog,
            final int which ) {

        // have to start new activity again
        OrcasApi.stopPlayback();
        Application.getInstance().stopPlayback();
        activity.startActivitySafely( Application.createAppIntent( LoginActivity.class )
                        .setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP
                                           | Intent.FLAG_ACTIVITY_NO_ANIMATION )
                        .putExtra( "logout",
                                true ) );
        // Credentials are cleared after the login intent has been started. Finish comes last, so
        // the login screen is already launched when this activity closes.
        AppPreferences.shared.music.settings.setUsername( null );
        AppPreferences.shared.music.settings.setPassword( null );
        activity.finish();
    }
}
