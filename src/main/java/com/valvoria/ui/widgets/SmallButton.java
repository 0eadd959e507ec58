package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ResourceIds;

/**
 * A small image button with background.
 * 
 * @see android.widget.FrameLayout
 * @see android.widget.ImageView
 */
public class SmallButton extends FrameLayout {

	/**
	 * Create a small action button. Note the 'android:layout_width'
	 * layout attribute is only used on the container, actual content is 
	 * rendered with the size attributes set in the resource ids XML.
	 * 
	 * @param context Global information about the application environment
	 * @param attributes Small button attributes
	 */
	public SmallButton(final Context context, final AttributeSet attributes) {
		super(context, attributes);
		final TypedArray typedArray = context.obtainStyledAttributes(attributes, ResourceIds.SmallButton);
		final int buttonHeight = typedArray.getDimensionPixelSize(0, 0);
		final int buttonWidth = typedArray.getDimensionPixelSize(1, 0);
		final int imageResource = typedArray.getResourceId(2, 0);
		typedArray.recycle();
		// The same attributes are passed on, so the NinePatchButton also reads its image from
		// ResourceIds.NinePatchButton.
		iconButton = new NinePatchButton(context, attributes);
		iconButton.setDuplicateParentStateEnabled(true);
		// Default material selector effects
		final TypedArray resources = context.obtainStyledAttributes(new int[] {R.attr.mg_selector_mobile_details_btn_bkg});
		iconButton.setImageResource(imageResource);
		iconButton.setBackgroundResource(resources.getResourceId(0, 0));
		resources.recycle();
		final int horizontalMargin = getHorizontalMargin(context);
		if( horizontalMargin > 0 ) {
			// Index 0 becomes the width and index 1 the height of these params.
			final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonHeight, buttonWidth, Gravity.CENTER);
			layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
			iconButton.setLayoutParams(layoutParams);
		}
		else {
			final TypedArray layoutAttributes = context.obtainStyledAttributes(attributes, new int[] {android.R.attr.layout_width, android.R.attr.layout_height});
			// The container's layout_width and layout_height also size the inner button; without
			// them the button is 0 by 0.
			iconButton.setLayoutParams(new FrameLayout.LayoutParams(layoutAttributes.getLayoutDimension(0, 0), layoutAttributes.getLayoutDimension(1, 0), Gravity.CENTER));
			layoutAttributes.recycle();
		}
		addView(iconButton);
	}

	/** Override this method to change the defaults (and allow for smaller buttons). */
	protected int getHorizontalMargin(final Context context) {
		// 0 means use the layout size; subclasses return a positive margin to use the size
		// attributes.
		return 0;
	}

	/** Set the button icon resource. */
	public final void setIconResourceId(final int resourceId) {
		iconButton.setImageResource(resourceId);
	}

	/** Set the button icon background. */
	@Override
	public void setBackgroundResource(final int resource) {
		// Backgrounds go to the inner button, so the container itself never gets one from this
		// call.
		iconButton.setBackgroundResource(resource);
	}

	/** Button icon. */
	private final NinePatchButton iconButton;

}
