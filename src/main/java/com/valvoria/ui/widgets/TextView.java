package com.valvoria.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Special text view implementation.
 */
public class TextView extends android.widget.TextView {

	/** Locale of the context's configuration. */
	final Locale locale;

	/**
	 * Create a text view using the specified context.
	 *
	 * @param context Context to use
	 */
	public TextView(final Context context) {
		this(context, null);
	}

	/**
	 * Create a text view using the specified context and attributes.
	 *
	 * @param context Context to use
	 * @param appearance A set of custom attributes
	 */
	public TextView(final Context context, final AttributeSet appearance) {
		super(context, appearance);
		locale = context.getResources().getConfiguration().locale;
		// Uppercase transformation is on by default for every instance.
		setTransformationMethod(new LocaleUpperCaseTransformation(this, context));
	}
	
	/** Turn all caps on or off. */
	public final void applyAllCaps(final boolean active) {
		if( active ) {
			setTransformationMethod(new LocaleUpperCaseTransformation(this, this.getContext()));
		}
		else {
			setTransformationMethod(null);
		}
	}

	/** Turn all caps on or off. */
	@Override
	public final void setAllCaps(final boolean active) {
		applyAllCaps(active);
	}
	
	/** Font padding is always disabled. */
	@Override
	public void setIncludeFontPadding(final boolean includeFontPadding) {
		// Whatever the caller passes, font padding stays off.
		super.setIncludeFontPadding(false);
	}

	@Override
	public void setTextSize(final float dpSize) {
		// The size is always treated as pixels; unit is ignored, so 14 means 14 pixels, not 14 sp.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpSize);
		super.setIncludeFontPadding(false);
	}

	@Override
	public void setTextSize(final int unit, final float size) {
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		super.setIncludeFontPadding(false);
	}

}
