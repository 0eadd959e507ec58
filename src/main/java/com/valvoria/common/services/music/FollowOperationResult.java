package com.valvoria.common.services.music;

/**
 * Operation result whose target is always FOLLOW.
 */
public final class FollowOperationResult extends UserDataAPI.OperationResult {

    public FollowOperationResult(Type type, int objectType, long objectId, boolean wasPerformed) {
        super(Target.FOLLOW, type, objectType, objectId, wasPerformed);
    }

}
