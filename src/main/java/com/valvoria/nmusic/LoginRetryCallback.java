package com.valvoria.nmusic;

import com.valvoria.ui.widgets.ClearListener;

/**
 * Clears the password field and then opens password recovery.
 */
final class LoginRetryCallback implements ClearListener {
    final LoginActivity activity;

    LoginRetryCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClear() {
        this.activity.passwordInput.setText(null);
        this.activity.openRecoverPassword();
    }
}
