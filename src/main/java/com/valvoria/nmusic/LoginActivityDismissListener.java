/*
 * Ends the login activity whenever its dialog is dismissed, whatever caused the dismissal.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

/**
 * Finishes the login activity when its dialog is dismissed.
 */
final class LoginActivityDismissListener
        implements
            DialogInterface.OnDismissListener {

    final LoginActivity activity;

    LoginActivityDismissListener(
            final LoginActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onDismiss(
            final DialogInterface dialog ) {

        activity.finish();
    }
}
