/*
 * Holds a session key and secret on success, or an Error with both left null.
 */
package com.valvoria.common.services.music;

public final class SessionResult extends SessionObject {

    public final String sessionKey;
    
    public final String sessionSecret;
    
    public SessionResult(final Error error) {
        super(error);
        
        this.sessionKey = null;
        this.sessionSecret = null;
    }
    
    public SessionResult(final String sessionKey, final String sessionSecret) {
       // Passes true to SessionObject to mark the success case.
       super(true);
        
        this.sessionKey = sessionKey;
        this.sessionSecret = sessionSecret;
    }
}
