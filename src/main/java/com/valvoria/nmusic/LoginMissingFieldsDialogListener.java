/*
 * OK-button listener for the missing-fields alert from LoginClickListener; its click handler is
 * empty, so the AlertDialog simply closes.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class LoginMissingFieldsDialogListener implements DialogInterface.OnClickListener {
    final LoginClickListener owner;

    LoginMissingFieldsDialogListener(final LoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int dismiss) {

    }
}
