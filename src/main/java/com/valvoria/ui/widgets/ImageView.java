package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valvoria.nmusic.ResourceIds;

/**
 * A FrameLayout containing an Android ImageView.
 * 
 * @see android.widget.FrameLayout
 * @see android.widget.ImageView
 */
public class ImageView extends FrameLayout {

	/**
	 * Create an ImageView from its XML attributes.
	 * 
	 * @param context Global information about the application environment
	 * @param attributes ImageView XML attributes
	 */
	public ImageView(final Context context, final AttributeSet attributes) {
		super(context, attributes);
		final TypedArray typedArray = context.obtainStyledAttributes(attributes, ResourceIds.ImageView);
		// Attributes are read by index, so 0, 1 and 2 must match the order of the
		// ResourceIds.ImageView array; a missing size yields 0 pixels.
		final int imageHeight = typedArray.getDimensionPixelSize(0, 0);
		final int imageWidth = typedArray.getDimensionPixelSize(1, 0);
		final int imageResource = typedArray.getResourceId(2, 0);
		// Every value is read into a local before recycle, since the TypedArray must not be used
		// afterwards.
		typedArray.recycle();
		imageView = new android.widget.ImageView(context);
		// The inner image follows the pressed and selected state of this container, so state
		// selectors on the image react to touches on the frame.
		imageView.setDuplicateParentStateEnabled(true);
		imageView.setImageResource(imageResource);
		imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		// The first argument of FrameLayout.LayoutParams is the width, so the value read as height
		// is used as the width and the reverse.
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageHeight, imageWidth);
		layoutParams.gravity = android.view.Gravity.CENTER;
		imageView.setLayoutParams(layoutParams);
		addView(imageView);
	}

	/** Set the ImageView to display the specified Drawable resource. */
	public final void setImageResourceId(int resourceId) {
		imageView.setImageResource(resourceId);
	}

	/** Set the ImageView to display the specified Drawable. */
	public final void setImageDrawable(final Drawable value) {
		imageView.setImageDrawable(value);
	}

	/** ImageView being displayed. */
	private final android.widget.ImageView imageView;

}
