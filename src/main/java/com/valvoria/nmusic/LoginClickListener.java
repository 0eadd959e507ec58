/*
 * Handles the login button. It reads both input fields and shows a missing-fields alert if either
 * is null or empty. Otherwise it hides the keyboard. It then offers offline mode when the entries
 * match the stored account and the device is not connected; in every other case it starts a
 * music-service login. The call's result becomes loginInProgress, which decides whether both
 * buttons stay enabled.
 */
package com.valvoria.nmusic;

import android.app.AlertDialog;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.StartCallback;
import com.valvoria.nmusic.preferences.AppPreferences;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    /**
     * Passed to MusicService.login only when the activity's needsSetup is set.
     */
    final StartCallback loginListener;

    LoginClickListener(final LoginActivity activity, StartCallback loginListener) {
        this.activity = activity;
        this.loginListener = loginListener;
    }

    @Override
    public final void onClick(View view) {
        String username = this.activity.usernameInput.getCurrentText();
        String password = this.activity.passwordInput.getCurrentText();
        if ((username != null) && (username.length() != 0) && (password != null) && (password.length() != 0)) {
            // The keyboard is hidden before the login call; the fields keep their text, which
            // onLoginData stores.
            this.activity.usernameInput.hideKeyboard();
            this.activity.passwordInput.hideKeyboard();
            // These stored values are compared with the typed ones below; because the && chain
            // tests hasStoredCredentials first, equals is only reached once that returns true.
            String lastUsername = AppPreferences.shared.music.settings.getUsername();
            String lastPassword = AppPreferences.shared.music.settings.getPassword();
            // Logging in again with the stored account while there is no connection
            if (LoginActivity.hasStoredCredentials() && lastUsername.equals(username) && lastPassword.equals(password) &&
                    !Application.getInstance().isConnected()) {
                // Pressing OK on this alert runs OfflineGoOnlineDialogListener, which enters
                // offline mode with the stored session.
                new AlertDialog.Builder(this.activity).setTitle(R.string.lbl_warning)
                        .setMessage(R.string.lbl_disclaimer_offline_go_online_fail)
                        .setPositiveButton(R.string.lbl_btn_ok, new OfflineGoOnlineDialogListener(this)).show();
            } else {
                // The result is true when a login is now running, and it drives the button states
                // below; for example, a true result disables both buttons.
                this.activity.loginInProgress = MusicService.login(
                        username, password, this.activity.serviceId, this.activity.serviceUrl, this.activity.serviceKey,
                        this.activity.needsSetup ? this.loginListener : null, this.activity, 1);
                this.activity.loginButton.setEnabled(!this.activity.loginInProgress);
                // The account button copies the login button's state, so the two are always
                // enabled or disabled together.
                this.activity.accountButton.setEnabled(this.activity.loginButton.isEnabled());
            }
        } else
            new AlertDialog.Builder(this.activity).setTitle(R.string.lbl_error_login_missing_fields_title)
                    .setMessage(R.string.lbl_error_login_missing_fields_msg)
                    .setPositiveButton(R.string.lbl_btn_ok, new LoginMissingFieldsDialogListener(this)).show();
    }
}
