package com.valvoria.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A simple seek-bar that renders as a scrub control.
 * 
 * @see android.widget.SeekBar
 * @see SeekBar
 */
public class ScrubBar extends SeekBar {

	/** Background resource for scrub bars. */
	public static int scrubBackgroundRes = 0;

	/**
	 * Simple seek  bar.
	 * 
	 * @param context App information
	 * @param attrs Predefined UI attributes
	 */
	public ScrubBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Override the default (focused) background. */
	@Override
	protected final int getBackgroundResource() {
		// The static value is read once, in the SeekBar constructor, so changes affect only bars
		// created later.
		return scrubBackgroundRes;
	}

}
