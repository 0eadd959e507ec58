/*
 * Image view that shows one drawable for each integer level, taken in order from theme attributes
 * passed in by a subclass. Setting the image level picks which drawable is shown.
 */
package com.valvoria.ui.views.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LevelIndicatorView extends ImageView {

	public LevelIndicatorView(Context context, AttributeSet attrs, int[] styleableResources) {
		super(context, attrs);
		setupLevels(context, this, styleableResources);
	}
	
	private static final void setupLevels(Context context, ImageView target, int[] styleableRes) {
		
		// Create the level list drawable...
		LevelListDrawable drawable = new LevelListDrawable();
		TypedArray typedArray = context.obtainStyledAttributes(styleableRes);
		for (int i = 0; i < styleableRes.length; i++) {
			int res = typedArray.getResourceId(i, 0);
			if (res != 0) {
				// Level i maps to the attribute at index i. An attribute that resolves to no
				// resource leaves level i with no drawable.
				drawable.addLevel(i, i, context.getResources().getDrawable(res));
			}
			else {
				drawable.addLevel(i, i, null);
			}
		}
		typedArray.recycle();
		
		// Set the level list drawable...
		target.setImageDrawable(drawable);
		target.setImageLevel(0);
	}
}
