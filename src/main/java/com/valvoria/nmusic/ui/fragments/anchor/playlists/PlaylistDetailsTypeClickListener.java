/*
 * Reports a tapped object type to the page's delegate, together with the page's music object, with
 * no data source or data type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

final class PlaylistDetailsTypeClickListener implements TrackSetDetailsPageAAdapter$OnClickListener {
	final PlaylistDetailsPage page;

	PlaylistDetailsTypeClickListener(PlaylistDetailsPage page) {
		this.page = page;
	}

	@Override
	public final void onObjectTypeClicked(MusicObject$MusicObjectType objectType) {
		// In PlaylistDetailsPageDelegate this becomes openSeeAll on the fragment's delegate.
		page.delegate.onDataChanged(objectType, null, null, page.musicObject);
	}
}
