package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common.AlbumOrPlaylistDetailsHeader$Delegate;

/**
 * Playlist header interaction delegate.
 */
public interface PlaylistDetailsHeader$Delegate extends AlbumOrPlaylistDetailsHeader$Delegate<Playlist> {

	/**
	 * Called when the playlist's edit mode has been toggled.
	 * @param mode - new mode.
	 */
	boolean onEditToggled(boolean mode);
}
