/*
 * View click listener that holds the login activity; its onClick body is empty, so clicks on the
 * view have no effect.
 */
package com.valvoria.nmusic;

import android.view.View;

final class LoginViewClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginViewClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
