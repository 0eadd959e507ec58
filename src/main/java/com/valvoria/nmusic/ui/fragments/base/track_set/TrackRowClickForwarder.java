/*
 * Routes clicks from a track list row to the A3 adapter's track listener: a plain click becomes
 * onTrackClicked and a more click becomes onTrackLongClicked.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;

final class TrackRowClickForwarder implements AbstractTrackListRow.OnClickListener {

	final TrackSetDetailsPageA3Adapter adapter;
	final TrackSetDetailsPageA3Adapter$OnTrackClickedListener listener;

	TrackRowClickForwarder(final TrackSetDetailsPageA3Adapter adapter,
	                       final TrackSetDetailsPageA3Adapter$OnTrackClickedListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void onTrackClick(final Track track) {
		// A null listener turns both kinds of click into no-ops.
		if (null != this.listener) {
			this.listener.onTrackClicked(track);
		}
	}

	@Override
	public void onTrackMoreClick(final Track track) {
		if (null != this.listener) {
			this.listener.onTrackLongClicked(track);
		}
	}
}
