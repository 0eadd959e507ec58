/*
 * Routes track taps from the hot page adapter to the page delegate. A tap selects the track, and a
 * long tap passes it with the HOT data source.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;

final class PageTrackClickListener implements TrackSetDetailsPageA3Adapter$OnTrackClickedListener {

	final HotFragmentPage page;

	PageTrackClickListener(HotFragmentPage page) {
		this.page = page;
	}

	@Override
	public final void onTrackClicked(Track track) {
		page.delegate.onTrackSelected(track);
	}

	@Override
	public final void onTrackLongClicked(Track track) {
		page.delegate.onDataSourceChanged(MusicObject$DataSource.HOT, track);
		// The adapter is redrawn after the delegate call, so every row is rebound.
		page.adapter.notifyDataSetChanged();
	}
}
