/*
 * ImageView that reads its size, crop, fade and drawable resource settings from the
 * CachedImageView styleable into fields when it is constructed.
 */
package com.valvoria.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valvoria.nmusic.ResourceIds;

/**
 * 	Image view configured from the CachedImageView styleable attributes.
 */
public class PicassoImageView extends ImageView {
	// Attribute defaults
	protected int dimenWidth = 0;
	protected int dimenHeight = 0;
	protected int extraWidth = 0;
	protected int extraHeight = 0;
	
	protected boolean useAnimation = false;
	protected int placeholderResId = 0;
	
	// Attribute deferments
	private Drawable pendingDrawable = null;
	private int pendingDrawableId = 0;

	// Internal defaults
	private Drawable loadingDrawable = null;
	private boolean fadeIn = false;
	
	private final boolean circleCrop;
	private final boolean fadeEnabled;
	private final boolean roundCorners;
	private final int[] location;
	private final Context context;

	public PicassoImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.CachedImageView);
		// Indexes 0 and 1 are pixel sizes, 2 to 4 and 7 are flags, and 5 and 6 are resource ids,
		// each 0 or false when unset. Index 2 feeds fadeEnabled and index 3 feeds circleCrop.
		dimenWidth = a.getDimensionPixelSize(0, 0);
		dimenHeight = a.getDimensionPixelSize(1, 0);
		circleCrop = a.getBoolean(3, false);
		fadeEnabled = a.getBoolean(2, false);
		roundCorners = a.getBoolean(4, false);
		placeholderResId = a.getResourceId(5, 0);
		pendingDrawableId = a.getResourceId(6, 0);
		fadeIn = a.getBoolean(7, false);
		// Recycling returns the TypedArray for reuse, so it has to follow the last attribute read.
		a.recycle();
		location = new int[2];
	}

}
