/*
 * An operation result whose target is always FOLLOW; the other values go unchanged to the base
 * class.
 */
package com.valvoria.common.services.music;

public final class FollowOperationResult extends UserDataAPI$OperationResult {

    public FollowOperationResult(UserDataAPI$OperationResult$Type type, int objectType, long objectId, boolean wasPerformed) {
        super(UserDataAPI$OperationResult$Target.FOLLOW, type, objectType, objectId, wasPerformed);
    }

}
