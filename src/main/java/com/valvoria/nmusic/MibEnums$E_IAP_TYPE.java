package com.valvoria.nmusic;

/**
 * The different in-app purchase options
 */
public enum MibEnums$E_IAP_TYPE
{
	/**
	 * NONE marks that no in-app purchase provider is used.
	 */
	IAP_TYPE_NONE,
	IAP_TYPE_SAMSUNG,
	IAP_TYPE_GOOGLE
}
