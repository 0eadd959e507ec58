/*
 * Holds one error code and a message for an in-app purchase failure; the constructor sets both,
 * replacing the defaults kIAPErrorNone and the empty string.
 */
package com.valvoria.nmusic.iap;

public final class InAppPurchaseError
{
    /**
     * kIAPErrorNone is the default before construction, and IapManager only creates
     * kIAPErrorRuntime.
     */
    public enum E_IAPErrorCode
    {
        kIAPErrorNone,
        kIAPErrorPaymentCanceled,
        kIAPErrorInitialization,
        kIAPErrorNeedAppUpgrade,
        kIAPErrorCommon,
        kIAPErrorAlreadyPurchased,
        kIAPErrorWhileRunning,
        kIAPErrorProductDoesNotExist,
        kIAPErrorConfirmInbox,
        kIAPErrorRuntime
    }

    /*
     * ----------------------------------------------------------------------------------------------------------------
     *
     *      Private Data Members
     *
     * ----------------------------------------------------------------------------------------------------------------
     */
    private E_IAPErrorCode errorCode = E_IAPErrorCode.kIAPErrorNone;
    private String message = "";

    // ------------------------------------------------------------------------------------------------------------------

    public InAppPurchaseError(E_IAPErrorCode errorCode, String message)
    {
        this.errorCode = errorCode;
        this.message = message;
    }
}
