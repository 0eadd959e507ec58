/*
 * Runs when the user accepts the offline alert from LoginClickListener, and switches the app to
 * offline use with the stored session. Remember-login is turned off, offline mode is enabled and
 * expired offline content is cleared. The stored user id, session id, pass key, tag and scope then
 * go to OrcasApi.setSession, and the main activity replaces the login screen without a transition
 * animation.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

import com.valvoria.nmusic.preferences.AppPreferences;

final class OfflineGoOnlineDialogListener implements DialogInterface.OnClickListener {
    final LoginClickListener owner;

    OfflineGoOnlineDialogListener(LoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int dismiss) {
        // Continue in offline mode with the stored session
        AppPreferences.shared.music.settings.setRememberLogin(false);
        // Offline mode is enabled before clearOfflineExpired and before the session is set.
        AppPreferences.offline.setEnabled(true);
        this.owner.activity.clearOfflineExpired();
        long userId = Long.valueOf(AppPreferences.shared.music.settings.getUserId()).longValue();
        String userName = AppPreferences.shared.music.settings.getSessionId();
        String password = AppPreferences.shared.music.settings.getEncryptionPassKey();
        boolean email = OfflineMode.isOffline();
        Application.getInstance();
        boolean bool = Application.isEnabledFlag();
        String quality = AppPreferences.shared.music.settings.getSessionTag();
        String locale = AppPreferences.shared.music.settings.getSessionScope();
        // Argument order: user id, session id, encryption pass key, the OfflineMode flag,
        // Application's enabled flag, null, -1, session tag and session scope.
        OrcasApi.setSession(userId, userName, password, email, bool, null, -1, quality, locale);
        this.owner.activity.openMainActivity();
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(0, 0);
    }
}
