/*
 * Frame layout that hosts one image child chosen by platform level: a PicassoImageView on API 14
 * or later, or a CachedImageView below it. Both children are built from the attributes given to
 * the frame. The frame and its child take the width and height read from the CachedImageView
 * styleable, centred. The constructor sets only one of the two child fields, and the other stays
 * null.
 */
package com.valvoria.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.valvoria.nmusic.ResourceIds;

public class ImageViewWrapper extends FrameLayout {
	
	/**
	 * Evaluated once when the class loads; it decides which child the constructor creates and
	 * which path draw takes.
	 */
	private static final boolean isApi14OrLater = Build.VERSION.SDK_INT >= 14;
	private CachedImageView cachedImageView = null;
	private PicassoImageView picassoImageView = null;

	public ImageViewWrapper(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		if (isApi14OrLater) {
			final TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.CachedImageView);
			// Styleable indexes 0 and 1 are read as pixel width and height, and each is 0 when the
			// attribute is absent.
			final int imageViewWidth = attributes.getDimensionPixelSize(0, 0);
			final int imageViewHeight = attributes.getDimensionPixelSize(1, 0);
			picassoImageView = new PicassoImageView(context, attrs);
			setLayoutParams(new LayoutParams(imageViewWidth, imageViewHeight, Gravity.CENTER));
			addView(picassoImageView);
			picassoImageView.setLayoutParams(new LayoutParams(imageViewWidth, imageViewHeight, Gravity.CENTER));
			attributes.recycle();
		} else {
			final TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.CachedImageView);
			final int imageViewWidth = attributes.getDimensionPixelSize(0, 0);
			final int imageViewHeight = attributes.getDimensionPixelSize(1, 0);
			cachedImageView = new CachedImageView(context, attrs);
			setLayoutParams(new LayoutParams(imageViewWidth, imageViewHeight, Gravity.CENTER));
			addView(cachedImageView);
			cachedImageView.setLayoutParams(new LayoutParams(imageViewWidth, imageViewHeight, Gravity.CENTER));
			attributes.recycle();
		}
	}
	
	/**
	 * Below API 14 the cached view is drawn straight onto this canvas; on API 14 and later the
	 * frame draws as usual, with its Picasso child.
	 */
	@Override
	public final void draw(final Canvas canvas) {
		if (!isApi14OrLater) {
			cachedImageView.draw(canvas);
		} else {
			super.draw(canvas);
		}
	}
	
}
