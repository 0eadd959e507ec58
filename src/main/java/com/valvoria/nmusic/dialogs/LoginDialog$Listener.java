/*
 * Callback reporting whether a login attempt ended successfully.
 */
package com.valvoria.nmusic.dialogs;

public interface LoginDialog$Listener {
    public void onLoginFinished(boolean success);
}
