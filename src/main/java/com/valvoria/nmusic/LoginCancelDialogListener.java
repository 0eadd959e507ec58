/*
 * Dialog click listener that holds the login activity; its click handler has an empty body, so
 * pressing the button has no further effect.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class LoginCancelDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginCancelDialogListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
