/*
 * Records on the main activity that the offline-expiry notice was shown when a dialog button is
 * clicked.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

/**
 * Marks the offline-expiry notice as shown on the main activity.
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

        // The which argument is not checked, so any button of the dialog records the notice as
        // shown.
        MainActivity.markOfflineExpiryShown( activity );
    }
}
