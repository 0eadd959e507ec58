/*
 * Reacts to the end of the login dialog shown over the main activity. Success leaves the activity
 * as it is, while failure replaces it with the login screen.
 */
package com.valvoria.nmusic;

import android.content.Intent;

import com.valvoria.nmusic.dialogs.LoginDialog;
import com.valvoria.nmusic.dialogs.LoginDialog$Listener;

/**
 * A listener triggered when the login dialog ends (on successful authentication or not).
 */
final class MainActivityLoginDialogListener
        implements
            LoginDialog$Listener {

    final MainActivity activity;

    MainActivityLoginDialogListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onLoginFinished(
            final boolean success ) {

        if( ! success ) {

            // This is the same launch as the authentication error runnable, but with silent set to
            // false. The activity is finished only after the login screen has been started.
            activity.startActivitySafely( Application.createAppIntent( LoginActivity.class )
                            .setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP
                                               | Intent.FLAG_ACTIVITY_NO_ANIMATION )
                            .putExtra( "authentication_error",
                                    true )
                            .putExtra( "silent",
                                    false ) );
            activity.finish();
        }
    }
}
