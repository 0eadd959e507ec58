/*
 * Acts only through the login activity's usernameInput, passwordInput and openRecoverPassword.
 * Emptying the fields before recovery opens means no typed text remains on the login screen.
 */
package com.valvoria.nmusic;

import android.view.View;

/**
 * Clears both input fields and then opens password recovery.
 */
final class LoginResetClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginResetClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.usernameInput.setText(null);
        this.activity.passwordInput.setText(null);
        this.activity.openRecoverPassword();
    }
}
