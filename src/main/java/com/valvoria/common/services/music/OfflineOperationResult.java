package com.valvoria.common.services.music;

/**
 * Operation result whose target is always OFFLINE.
 */
public final class OfflineOperationResult extends UserDataAPI.OperationResult {

    public OfflineOperationResult(Type type, int objectType, long objectId, boolean wasPerformed) {
        super(Target.OFFLINE, type, objectType, objectId, wasPerformed);
    }
}
