/*
 * Receives a SessionResult together with the request type that produced it.
 */
package com.valvoria.common.services.music;

public interface SessionResultDelegate extends MusicService$Delegate {
    
    void onSessionResult(final SessionResult result, final int requestType);
    
}
