/*
 * OK-button listener for the Facebook login failure alert built in FacebookLoginCallback.onError;
 * its click handler is empty, so the AlertDialog just closes itself.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class FacebookFailedDialogListener implements DialogInterface.OnClickListener {
    final FacebookLoginCallback callback;

    FacebookFailedDialogListener(final FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int dismiss) {

    }
}
