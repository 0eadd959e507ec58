/*
 * Declares no methods; IapManager only checks a stored instance for null.
 */
package com.valvoria.nmusic.iap;

public interface PurchaseListener
{
}
