/*
 * Connects the playlist details header to the rest of the app. Play, follow and unfollow go to
 * MusicService, share goes to the fragment's delegate, and edit toggling goes to the fragment's
 * details page. The delegate keeps no state of its own beyond the fragment.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;

final class PlaylistDetailsHeaderDelegate implements PlaylistDetailsHeader$Delegate {
	final PlaylistDetailsFragment fragment;

	PlaylistDetailsHeaderDelegate(PlaylistDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPlay(Playlist musicObject) {
		// No starting track is passed, and the fragment's offline flag is forwarded as it stands.
		MusicService.playPlaylistTrack(musicObject, null, null, fragment.offline, false);
	}

	@Override
	public final boolean onEditToggled(boolean edit) {
		// The page's answer is returned, and HeaderSelectToggleListener uses it to decide whether
		// to flip the edit button.
		return ((PlaylistDetailsPage)fragment.page).setEditMode(edit, true);
	}

	@Override
	public final void onShare(Playlist musicObject) {
		fragment.delegate.share(musicObject, null);
	}

	@Override
	public final boolean isFavourite(Playlist musicObject) {
		return MusicService.isFavourite(musicObject);
	}

	@Override
	public final void onFollow(Playlist musicObject) {
		MusicService.addToFavourites(musicObject, null);
	}

	@Override
	public final void onUnfollow(Playlist musicObject) {
		MusicService.removeFromFavourites(musicObject, null);
	}
}
