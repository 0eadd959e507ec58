/*
 * Immutable report of one finished user-data operation: its area, kind of change, affected item
 * and success.
 */
package com.valvoria.common.services.music;

public class UserDataAPI$OperationResult
{
    public final UserDataAPI$OperationResult$Target target;
    public final UserDataAPI$OperationResult$Type type;
    public final MusicObject$MusicObjectType musicObjectType;
    public final long itemId;
    public final boolean success;
    
    public UserDataAPI$OperationResult(final UserDataAPI$OperationResult$Target target, final UserDataAPI$OperationResult$Type type, final int n, final long itemId, final boolean success) {
        super();
        this.target = target;
        this.type = type;
        // -1 means no type; any other id maps through nativeIdToType, so 2 gives TRACK and an
        // unlisted 3 gives null.
        this.musicObjectType = ((n == -1) ? null : UserDataAPI.nativeIdToType.get(n));
        this.itemId = itemId;
        this.success = success;
    }
    
}
