/*
 * Result of a finished sync. It fixes the target to SYNC and passes -1 so musicObjectType is null,
 * then adds the sync target.
 */
package com.valvoria.common.services.music;

public final class UserDataAPI$SynOperationResult extends UserDataAPI$OperationResult
{
    public final UserDataAPI$SynOperationResult$SyncTarget syncTarget;
    
    public UserDataAPI$SynOperationResult(final UserDataAPI$SynOperationResult$SyncTarget syncTarget, final boolean b) {
        super(UserDataAPI$OperationResult$Target.SYNC, null, -1, 0L, b);
        this.syncTarget = syncTarget;
    }
}
