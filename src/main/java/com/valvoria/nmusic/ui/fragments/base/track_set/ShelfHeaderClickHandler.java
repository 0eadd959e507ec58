/*
 * Passes a click on a shelf header view to the holder's click listener.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.view.View;

final class ShelfHeaderClickHandler implements View.OnClickListener {

	final TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder holder;

	ShelfHeaderClickHandler(final TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder shelfHeaderViewHolder) {
		holder = shelfHeaderViewHolder;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so when none is set the click is ignored.
		if (null != holder.clickListener) {
			holder.clickListener.onHeaderClick();
		}
	}
}
