package com.valvoria.nmusic;

import android.view.View;

/**
 * Account button; hands the work to the activity's openSignUp.
 */
final class LoginRetryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRetryClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openSignUp();
    }
}
