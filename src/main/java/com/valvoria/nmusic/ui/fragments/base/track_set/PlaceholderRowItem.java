/*
 * Renders the placeholder row by hosting an AbstractPlaceholderView inside a FrameLayout row whose
 * height comes from theme attributes. The placeholder is attached only while it has no parent, so
 * later binds leave the existing placement alone.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.lists.views.PlaceholderRowViewHolder;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

final class PlaceholderRowItem extends TrackSetDetailsPageAAdapter$PlaceholderRow {

	PlaceholderRowItem(AbstractPlaceholderView placeholderView) {
		super(placeholderView);
	}

	@Override
	public int getViewType() {
		return 1023;
	}

	@Override
	public View getView(Context context, int position, View convertView, ViewGroup parent) {

		PlaceholderRowViewHolder placeholderRowViewHolder;
		if (convertView == null) {
			placeholderRowViewHolder = new PlaceholderRowViewHolder(context);
		} else {
			placeholderRowViewHolder = (PlaceholderRowViewHolder) convertView.getTag();
		}

		// Theme values are read on every bind; a missing attribute yields 0 pixels through the
		// getDimensionPixelSize defaults.
		final TypedArray typedArray
				= context.obtainStyledAttributes(new int[]{
						R.attr.shelf_cover_content_height_for_two_text_views,
						R.attr.content_horizontal_margin,
						R.attr.content_vertical_margin
				});

		final int containerHeight = typedArray.getDimensionPixelSize(0, 0);
		final int horizontalMargin = typedArray.getDimensionPixelSize(1, 0);
		final int verticalMargin = typedArray.getDimensionPixelSize(2, 0);

		// Must follow the three reads, since a recycled TypedArray may not be used again.
		typedArray.recycle();

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				containerHeight
		);

		// A view can have only one parent, so adding an already attached placeholder would throw;
		// padding is likewise set only on that first attach, with none at the top.
		if (null != placeholderView && placeholderView.getParent() == null) {
			((FrameLayout) placeholderRowViewHolder.view).addView(placeholderView);
			placeholderView.setLayoutParams(layoutParams);
			placeholderRowViewHolder.view.setPadding(horizontalMargin, 0, horizontalMargin, verticalMargin);
		}

		return ((PlaceholderRowViewHolder) placeholderRowViewHolder.view.getTag()).getView();
	}
}
