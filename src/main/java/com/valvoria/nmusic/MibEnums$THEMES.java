package com.valvoria.nmusic;

/**
 * The different types of themes available in the app
 */
public enum MibEnums$THEMES
{
	/**
	 * Ordinals follow this order; DEFAULT comes last.
	 */
	LIGHT,
	DARK,
	DEFAULT
}
