package com.valvoria.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A simple seek-bar that renders as a seek control.
 * 
 * @see android.widget.SeekBar
 */
public class SeekBar extends android.widget.SeekBar {

	/** Background resource for seek bars. */
	public static int defaultBackgroundRes = 0;

	/**
	 * Simple seek  bar.
	 * 
	 * @param context App information
	 * @param attrs Predefined UI attributes
	 */
	public SeekBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Simple seek  bar.
	 * 
	 * @param context App information
	 * @param attrs Predefined UI attributes
	 * @param defStyle Default style attribute
	 */
	public SeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// This calls an overridable method from the constructor, so subclasses must not rely on
		// their own fields in getBackgroundResource.
		setBackgroundResource(getBackgroundResource());
	}

	/** Override the default (focused) background. */
	protected int getBackgroundResource() {
		// A value of 0 means no background resource.
		return defaultBackgroundRes;
	}

}
