/*
 * Turns a shelf header click into an object-type click by passing the fixed type given at
 * construction to the page-level listener.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class ShelfHeaderClickListener implements TrackSetDetailsPageAAdapter$ShelfHeaderRow$OnClickListener {

	final TrackSetDetailsPageAAdapter$OnClickListener listener;
	final MusicObject$MusicObjectType type;

	ShelfHeaderClickListener(final TrackSetDetailsPageAAdapter$OnClickListener listener,
			                 final MusicObject$MusicObjectType type) {
		this.listener = listener;
		this.type = type;
	}

	@Override
	public void onHeaderClick() {
		// Called without a null check, so the listener must be set.
		listener.onObjectTypeClicked(this.type);
	}
}
