package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1$EditionAwareDelegate;

/**
 * Delegate for playlist page interactions extending the edition aware delegate.
 */
public interface PlaylistDetailsPage$Delegate extends TrackSetDetailsPageA1$EditionAwareDelegate<Playlist> {

	/**
	 * Called when the playlist details are loaded or modified via user interaction.
	 * @param playlist - playlist.
	 */
	void onPlaylistUpdated(Playlist playlist);

	/**
	 * Called when the user selects a track.
	 */
	@Override
	void onTrackSelected(Track track);

	/**
	 * Called when the edit mode of the page has changed.
	 * @param mode
	 */
	void onEditModeChanged(boolean mode);
}
