/*
 * Callback that the login request handlers call with parsed LoginData.
 */
package com.valvoria.common.services.music;

public interface LoginDelegate extends MusicService$Delegate {
    
    void onLoginData(final LoginData result);
    
}
