/*
 * OK-button listener for the alert raised by FacebookLoginSocialCallback.onError; the empty click
 * handler leaves the AlertDialog to dismiss itself.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class FacebookSocialFailedDialogListener implements DialogInterface.OnClickListener {
    final FacebookLoginSocialCallback owner;

    FacebookSocialFailedDialogListener(final FacebookLoginSocialCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int dismiss) {

    }
}
