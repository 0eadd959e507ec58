/*
 * Provides a dialog button listener for the main activity that takes no action when its button is
 * clicked. The activity reference it stores is never read.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class MainActivityEmptyClickListener
        implements
            ButtonClickListener {

    final MainActivity activity;

    MainActivityEmptyClickListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onClick(
            final DialogInterface dialog,
            final int which ) {

        // does nothing
    }
}
