/*
 * Callbacks that receive API notices, each operation result and a finished signal.
 */
package com.valvoria.common.services.music;

public interface UserDataAPI$OperationResultDelegate
{
    void onApiNotice();
    
    void onOperationResult(final UserDataAPI$OperationResult p0);
    
    void onOperationsFinished();
    
}
