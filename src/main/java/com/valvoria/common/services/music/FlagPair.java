/*
 * Two mutable booleans passed together, such as the message obj that UserDataMessageHandler
 * unpacks.
 */
package com.valvoria.common.services.music;

public final class FlagPair {
    public boolean primary = false;
    public boolean secondary = false;

    public FlagPair(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
