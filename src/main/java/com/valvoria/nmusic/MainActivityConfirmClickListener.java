package com.valvoria.nmusic;

import android.content.DialogInterface;

/**
 * Forwards the dialog click to the main activity, which logs out and shows the login screen.
 */
final class MainActivityConfirmClickListener
        implements
            DialogInterface.OnClickListener {

    final MainActivity activity;

    MainActivityConfirmClickListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onClick(
            final DialogInterface dialog,
            final int which ) {

        // Same action as MainActivityDialogClickListener: every button logs out.
        MainActivity.logoutAndShowLogin( activity );
    }
}
