package com.valvoria.nmusic;

/*
 * A text value paired with a boolean flag.
 */

public final class TextFlag {
	
	/**
	 * Kept as given, so it may be null.
	 */
	public final String text;
	public final boolean enabled;
		
	/**
	 * Stores both values unchanged. Instances cannot change after construction.
	 */
	public TextFlag(String text, boolean enabled)
	{
		this.text = text;
		this.enabled = enabled;
	}	
}
