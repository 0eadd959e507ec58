package com.valvoria.nmusic;

import android.view.View;

/**
 * Clears both input fields and then resets the login state.
 */
final class LoginResetClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginResetClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.usernameInput.clear();
        this.activity.passwordInput.clear();
        this.activity.resetLoginState();
    }
}
