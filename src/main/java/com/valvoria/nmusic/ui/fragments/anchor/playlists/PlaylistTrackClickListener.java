package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.activities.MusicActivity;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow.OnClickListener;

/**
 * Routes track row clicks; the more button is ignored for a null track and otherwise opens the
 * track's action sheet.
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
			// The track's action sheet is the navigator's, reached through the activity that shows the page.
			((MusicActivity) page.view.getContext()).getActivityModel().showActionSheet(page.musicObject, track);
		}
	}
}
