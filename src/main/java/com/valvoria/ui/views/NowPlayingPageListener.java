/*
 * Plays the selected page's track through MusicService unless the adapter returns no track or it
 * is already current.
 */
package com.valvoria.ui.views;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.ui.containers.scroll.pager.OnPageSelectedListener;

final class NowPlayingPageListener implements OnPageSelectedListener {
	
	final NowPlayingCoverWidget widget;

	NowPlayingPageListener(final NowPlayingCoverWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onPageSelected(final int position) {
		final Track track = widget.trackAdapter.getTrack(position);
		// selectTrack updates currentTrackId before it moves the pager, so a page change it causes
		// fails this check and does not restart playback.
		if (track != null && widget.currentTrackId != Long.valueOf(track.getId()).longValue()) {
			MusicService.playTrack(Long.valueOf(track.getId()).longValue());
		}
	}

}
