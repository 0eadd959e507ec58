/*
 * Single-method callback that receives one operation result.
 */
package com.valvoria.common.services.music;

public interface UserDataAPI$OperationResultListener
{
    void onResult(final UserDataAPI$OperationResult p0);
}
