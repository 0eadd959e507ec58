/*
 * Wraps one centred ImageView in a FrameLayout. The image's size and drawable come from the view's
 * ResourceIds.ImageButton attributes, and the image mirrors the frame's pressed and other states.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valvoria.nmusic.ResourceIds;

public class ImageButton extends FrameLayout
{
	private final ImageView imageView;
	
	public ImageButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		imageView = new ImageView(context);
		
		FrameLayout.LayoutParams frameLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, Gravity.CENTER);
		// Sets the frame's own layout params to wrap its width and fill its height.
		setLayoutParams(frameLP);
		
		addView(imageView);

		TypedArray attributeArray = context.obtainStyledAttributes(attrs, ResourceIds.ImageButton);
		
		// Index 0 is the width, 1 the height and 2 the image resource; a missing size gives 0.
		FrameLayout.LayoutParams imageLP = new LayoutParams(attributeArray.getDimensionPixelSize(0, 0), attributeArray.getDimensionPixelSize(1, 0), Gravity.CENTER);
		imageView.setLayoutParams(imageLP);
		imageView.setImageResource(attributeArray.getResourceId(2, 0));
		imageView.setDuplicateParentStateEnabled(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		attributeArray.recycle();
	}
}
