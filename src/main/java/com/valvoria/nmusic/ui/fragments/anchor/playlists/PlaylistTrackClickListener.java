package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow.OnClickListener;

/**
 * Routes track row clicks; the more button is ignored for a null track, and the menu gets the
 * current filter text.
 */
final class PlaylistTrackClickListener implements OnClickListener {
	final PlaylistDetailsPage page;

	PlaylistTrackClickListener(PlaylistDetailsPage page) {
		this.page = page;
	}

	@Override
	public final void onTrackClick(Track track) {
		((PlaylistDetailsPage$Delegate) page.delegate).onTrackSelected(track);
	}

	@Override
	public final void onTrackMoreClick(Track track) {
		if (track != null) {
			MusicService.playPlaylistTrack((Playlist) page.musicObject, track, page.adapter.getFilterText(), page.flag, true);
		}
	}
}
