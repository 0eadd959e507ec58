/*
 * Dialog click listener that holds the login activity; its click handler has an empty body, so a
 * press does nothing more.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int dismiss) {

    }
}
