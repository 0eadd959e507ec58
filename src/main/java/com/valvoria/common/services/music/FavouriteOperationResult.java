package com.valvoria.common.services.music;

/**
 * Operation result whose target is always FAVOURITE.
 */
public final class FavouriteOperationResult extends UserDataAPI.OperationResult {

    public FavouriteOperationResult(Type type, int objectType, long objectId, boolean wasPerformed) {
        super(Target.FAVOURITE, type, objectType, objectId, wasPerformed);
    }
}
