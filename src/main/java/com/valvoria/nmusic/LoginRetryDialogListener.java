/*
 * Returns the login screen to its idle state after a dialog button. The title shows the logout or
 * the connecting label depending on logoutMode, the loading frame is removed (GONE, 8) and its
 * animation stopped, and both buttons are re-enabled. Unlike the empty listeners, it then
 * dismisses the dialog itself.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

import com.airtel.ng.android.music.R;

final class LoginRetryDialogListener implements ButtonClickListener {
    final LoginActivity activity;

    LoginRetryDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.titleText.setText(this.activity.logoutMode ? R.string.lbl_logout : R.string.lbl_connecting);
        this.activity.loadingFrame.setVisibility(8);
        this.activity.loadingImage.clearAnimation();
        this.activity.loginButton.setEnabled(true);
        this.activity.accountButton.setEnabled(this.activity.loginButton.isEnabled());
        dialog.dismiss();
    }
}
