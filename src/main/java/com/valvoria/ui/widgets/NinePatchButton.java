package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.valvoria.nmusic.ResourceIds;

/**
 * A simple nine-patch image button.
 * 
 * @see android.widget.ImageView
 */
public class NinePatchButton extends android.widget.ImageView {

	/**
	 * Create a simple image view button using the image from the src attribute. 
	 * 
	 * @param context Global information about the application environment
	 * @param attrs Optional attributes
	 */
	public NinePatchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDuplicateParentStateEnabled(true);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.NinePatchButton);
		// Index 2 of ResourceIds.NinePatchButton holds the image; 0 keeps whatever the src
		// attribute set.
		final int imageResource = typedArray.getResourceId(2, 0);
		if( imageResource != 0 ) {
			setImageResource(imageResource);
		}
		setScaleType(ScaleType.CENTER_INSIDE);
		typedArray.recycle();
	}

}
