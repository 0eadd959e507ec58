/*
 * Click listener holding a LoginDialog reference whose onClick does nothing, so clicks have no
 * effect.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

final class LoginNoOpClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginNoOpClickListener(final LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // no-op
    }
}
