/*
 * An operation result whose target is always OFFLINE; the other values go unchanged to the base
 * class.
 */
package com.valvoria.common.services.music;

public final class OfflineOperationResult extends UserDataAPI$OperationResult {

    public OfflineOperationResult(UserDataAPI$OperationResult$Type type, int objectType, long objectId, boolean wasPerformed) {
        super(UserDataAPI$OperationResult$Target.OFFLINE, type, objectType, objectId, wasPerformed);
    }
}
