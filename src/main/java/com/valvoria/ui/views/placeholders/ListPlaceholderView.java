package com.valvoria.ui.views.placeholders;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;

/**
 * The Class ListPlaceholderView represents a layout that displays a message and related
 * image when a list or grid has no content to display.
 */
public class ListPlaceholderView extends AbstractPlaceholderView {
	
	/**
	 * Still null while the superclass constructor runs, so the first refresh leaves the text
	 * unchanged.
	 */
	protected String message;

	/**
	 * Instantiates a new list placeholder view.
	 *
	 * @param context the context
	 */
	public ListPlaceholderView(Context context) {
		super(context);
		// Sets the message after the superclass constructor and refreshes, since the refresh
		// during construction saw a null message.
		this.setMessageInternal("");
	}
	
	/**
	 * Instantiates a new list placeholder view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public ListPlaceholderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setMessageInternal("");
	}
	
	/**
	 * Instantiates a new list placeholder view.
	 *
	 * @param context the context
	 * @param message the message
	 */
	public ListPlaceholderView(Context context, String message) {
		super(context);
		this.setMessageInternal(message);
	}
	
	private void setMessageInternal(String message) {
		
		this.message = message;
		// Refreshes immediately so the constructor-supplied text is displayed.
		super.refreshMessage();
	}
	
	/**
	 * Gets the message to display.
	 *
	 * @param res the resources
	 * @return the message
	 */
	@Override
	protected final String getMessage(Resources res) {
		// May be null, in which case the displayed text stays unchanged.
		return this.message;
	}

	/**
	 * Gets the icon attribute.
	 *
	 * @return the icon attr
	 */
	@Override
	protected final int getIconAttr() {
		return R.attr.bsib_mobile_sync_blank_slate_icon;
	}

	/**
	 * Sets the message to display.
	 *
	 * @param message the message
	 */
	public final void setMessage(String message) {
		
		this.message = message;
		super.refreshMessage();
	}

	@Override
	protected final boolean showBorder() {
		// List placeholders never get the border background.
		return false;
	}
}
