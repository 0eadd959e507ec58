/*
 * Dialog click listener that holds the login activity; its click handler has an empty body, so the
 * press causes no further action.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class LoginNeutralDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginNeutralDialogListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int dismiss) {

    }
}
