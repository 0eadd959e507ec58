/*
 * Measures a cached image view at its given width with a height of width divided by 2.5, made
 * even, and records that size so a change flags the image for reload.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.valvoria.ui.views.CachedImageView;

/**
 * Image view with a fixed 2.5:1 aspect ratio and an even height.
 */
public class WideImageView extends CachedImageView {

	public WideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = (int)(measuredWidth / 2.5);
		// For example, width 1003 gives 401.2, truncated to 401, then raised to 402.
		if( measuredHeight % 2 != 0 ) {
			measuredHeight++;
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	    requestedWidth = measuredWidth;
	    requestedHeight = measuredHeight;
	    // This step only sets the reload flag and never clears it.
	    if( ! needsReload ) {
		    needsReload = this.measuredWidth != measuredWidth || this.measuredHeight != measuredHeight;
	    }
	    this.measuredWidth = measuredWidth;
	    this.measuredHeight = measuredHeight;
	}

}
