/*
 * A session object built either with the flag true or with an error.
 */
package com.valvoria.common.services.music;

public final class SessionInfo extends SessionObject {

    public SessionInfo() {
        super(true);
    }

    public SessionInfo(SessionObject.Error error) {
        super(error);
    }
}
