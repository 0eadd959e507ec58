/*
 * Rebuilds the playlist page when its adapter reports a change in missing rows.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1Adapter$MissingRowsDelegate;

final class PlaylistMissingRowsDelegate implements TrackSetDetailsPageA1Adapter$MissingRowsDelegate {
	final PlaylistDetailsPage page;
	final Context context;

	PlaylistMissingRowsDelegate(PlaylistDetailsPage page, Context context) {
		this.page = page;
		this.context = context;
	}

	@Override
	public final void onMissingRowsChanged(int missing) {
		// The media shelf is dropped first, then rows reload up to the adapter's current visible
		// count, and last the page re-applies its playlist.
		page.adapter.removeMediaShelf();
		page.loadRows(context, (PlaylistDetailsPage$PlaylistDetailsAdapter) page.adapter, page.adapter.getVisibleCount());
		page.updatePlaylist((Playlist) page.musicObject);
	}
}
