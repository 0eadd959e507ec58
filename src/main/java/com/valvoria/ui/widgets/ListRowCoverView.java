package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.views.CachedImageView;

/**
 * A simple album cover image for a list row item. You can set the background Drawable to control the view's shape (e.g. circular or rounded). 
 * 
 * @see android.widget.FrameLayout
 * @see android.view.View
 */
public class ListRowCoverView extends FrameLayout {

	/**
	 * Create an image view with a fixed height with and placeholder. 
	 * 
	 * @param context Global information about the application environment
	 * @param attributes Optional attributes
	 */
	public ListRowCoverView(final Context context, final AttributeSet attributes) {
		super(context, attributes);
		// The cover size is read twice, so the cover is always square.
		final TypedArray appearance = context.obtainStyledAttributes(new int[] {R.attr.list_view_cover_size, R.attr.list_view_cover_size, R.attr.mobile_list_row_cover_placeholder});
		final int height = appearance.getDimensionPixelSize(0, 0);
		final int width = appearance.getDimensionPixelSize(1, 0);
		final int placeHolderId = appearance.getResourceId(2, 0);
		appearance.recycle();
		coverImage = new CachedImageView(context, height, width, true, false, placeHolderId, 0);
		coverImage.setId(R.id.cached_image_view_cover);
		coverImage.setDuplicateParentStateEnabled(true);
		addView(coverImage);
		// Without this flag FrameLayout skips onDraw, and nothing would be drawn at all.
		setWillNotDraw(false);
	}

	/** Unload the cover image and return its result. */
	public final boolean clearCover() {
		// Calling this unloads the image; the result of unload is returned.
		return coverImage.unload();
	}

	/** Load the cover from the specified URL with the given settings. Always returns true. */
	public final boolean loadCover(final String url, final int [][] settings) {
		coverImage.loadImage(url, settings);
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {}

	@Override
	protected void onDraw(final Canvas canvas) {
		final Drawable background = getBackground();
	    if( background != null ) {
	    	background.draw(canvas);
	    }
		// The cover is drawn at this view's origin, on top of the background.
		coverImage.draw(canvas);
	}
	
	/** Cover image view. */
	private final CachedImageView coverImage;

}
