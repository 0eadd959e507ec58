package com.valvoria.nmusic;

/**
 * The plans which users can have
 */
public enum MibEnums$SUBSCRIPTION_TYPE
{
	/**
	 * NONE is separate from FREE and marks that there is no plan at all.
	 */
	FREE,
	TRIAL,
	PREMIUM,
	NONE
}
