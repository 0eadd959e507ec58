/*
 * Callback with no arguments, called after a logout.
 */
package com.valvoria.common.services.music;

public interface LogoutDelegate extends MusicService$Delegate {
    
    void onLoggedOut();
  
}
