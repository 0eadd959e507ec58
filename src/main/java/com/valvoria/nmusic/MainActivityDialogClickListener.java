package com.valvoria.nmusic;

import android.content.DialogInterface;

/**
 * Forwards the dialog click to the main activity, which logs out and shows the login screen.
 */
final class MainActivityDialogClickListener
        implements
            DialogInterface.OnClickListener {

    final MainActivity activity;

    MainActivityDialogClickListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onClick(
            final DialogInterface dialog,
            final int which ) {

        // The pressed button index is ignored, so every button of the dialog logs out.
        MainActivity.logoutAndShowLogin( activity );
    }
}
