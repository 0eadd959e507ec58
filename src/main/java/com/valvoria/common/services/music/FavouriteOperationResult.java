/*
 * An operation result whose target is always FAVOURITE; the other values go unchanged to the base
 * class.
 */
package com.valvoria.common.services.music;

public final class FavouriteOperationResult extends UserDataAPI$OperationResult {

    public FavouriteOperationResult(UserDataAPI$OperationResult$Type type, int objectType, long objectId, boolean wasPerformed) {
        super(UserDataAPI$OperationResult$Target.FAVOURITE, type, objectType, objectId, wasPerformed);
    }
}
