/*
 * Keeps one shared IapManager that picks a billing type from the stored purchase profile and
 * routes restore and purchase by that type. The constructor reads the type once, and getInstance
 * builds the object only on its first call, so the type stays fixed for the life of the singleton.
 * With IAP_TYPE_NONE both actions go to reportError, and every other type throws
 * UnsupportedOperationException.
 */
package com.valvoria.nmusic.iap;

import android.content.Context;

import com.valvoria.nmusic.MibEnums$E_IAP_TYPE;
import com.valvoria.nmusic.preferences.AppPreferences;

public final class IapManager
{
    private static IapManager   instance     = null;
    private        PurchaseListener listener     = null;
    private        Context      context       = null;
    private        MibEnums$E_IAP_TYPE   iapType;

    // ------------------------------------------------------------------------------------------------------------------

    private IapManager(Context context, PurchaseListener listener)
    {
        this.context = context;
        this.listener = listener;

        try
        {
            // Enum.valueOf needs the exact constant name. A null anywhere in the preference chain
            // raises NullPointerException and an unknown name raises IllegalArgumentException, and
            // both fall back to IAP_TYPE_NONE.
            iapType = Enum.valueOf(MibEnums$E_IAP_TYPE.class, AppPreferences.app.profile.purchase.getIapType());
        }
        catch (NullPointerException | IllegalArgumentException ex)
        {
            iapType = MibEnums$E_IAP_TYPE.IAP_TYPE_NONE;
        }
    }

    // ------------------------------------------------------------------------------------------------------------------

    public static IapManager getInstance(Context context, PurchaseListener listener)
    {
        // Once an instance exists, the context and listener passed on later calls are ignored.
        if (instance == null)
            instance = new IapManager(context, listener);
        return instance;
    }

    // ------------------------------------------------------------------------------------------------------------------

    private void reportError()
    {
        // Builds a kIAPErrorRuntime error with an empty message, and only when a listener was
        // supplied.
        if (listener != null)
            new InAppPurchaseError(InAppPurchaseError.E_IAPErrorCode.kIAPErrorRuntime, "");
    }

    // ------------------------------------------------------------------------------------------------------------------

    public final void restore()
    {
        // IAP_TYPE_NONE is the one handled case; any other value throws with its constant name in
        // the message.
        switch (iapType)
        {
            case IAP_TYPE_NONE: reportError(); break;
            default: throw new UnsupportedOperationException(String.format("%s's In App Billing hasn't been implemented", iapType.name()));
        }
    }
    
    // ------------------------------------------------------------------------------------------------------------------

    public final void purchase()
    {
        // Same dispatch as restore; only the wording of the exception differs.
        switch (iapType)
        {
            case IAP_TYPE_NONE: reportError(); break;
            default: throw new UnsupportedOperationException(String.format("%s's In App Billing hasn't been implemented yet", iapType.name()));
        }
    }
}
