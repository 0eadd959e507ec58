/*
 * An operation result whose target is always USER_PLAYLIST; the other values go unchanged to the
 * base class.
 */
package com.valvoria.common.services.music;

public final class UserPlaylistOperationResult extends UserDataAPI$OperationResult {

    public UserPlaylistOperationResult(UserDataAPI$OperationResult$Type type, int objectType, long objectId, boolean wasPerformed) {
        super(UserDataAPI$OperationResult$Target.USER_PLAYLIST, type, objectType, objectId, wasPerformed);
    }

}
