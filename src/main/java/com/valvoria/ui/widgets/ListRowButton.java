package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;

/**
 * A small action button for a list row.
 * 
 * @see android.widget.FrameLayout
 * @see android.widget.ImageView
 */
public class ListRowButton extends SmallButton {

	/**
	 * Create a small action button. Note the 'android:layout_width'
	 * layout attribute is only used on the container, actual content is 
	 * rendered with the size attributes set in the resource ids XML.
	 * 
	 * @param context Global information about the application environment
	 * @param attributes Small button attributes
	 */
	public ListRowButton(final Context context, final AttributeSet attributes) {
		super(context, attributes);
	}

	@Override
	protected final int getHorizontalMargin(final Context context) {
		final TypedArray typedArray = context.obtainStyledAttributes(new int[] {R.attr.content_horizontal_margin});
		final int value = typedArray.getDimensionPixelSize(0, 0);
		typedArray.recycle();
		return value;
	}

}
