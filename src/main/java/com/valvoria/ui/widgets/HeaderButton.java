/*
 * Subclasses SmallButton without adding behaviour, passing the inflation constructor through
 * unchanged.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class HeaderButton extends SmallButton 
{
	public HeaderButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
