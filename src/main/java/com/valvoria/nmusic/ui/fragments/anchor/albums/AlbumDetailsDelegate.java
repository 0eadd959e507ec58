/*
 * Forwards album header callbacks: follow state and playback go straight to static MusicService
 * calls, while sharing goes through the fragment's delegate, so the fragment given to the
 * constructor must be set before any callback arrives.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicService;

/**
 * Routes album header actions to the owning fragment's delegate and to MusicService.
 */
final class AlbumDetailsDelegate implements AlbumDetailsHeader$Delegate {

	@Override
	public final void onPlay(Album aUnused) {
		// Ignores the argument and plays the fragment's own musicObject, passing along the
		// fragment's offline flag.
		MusicService.playAlbumTrack(fragment.musicObject, null, null, fragment.offline, false);
	}

	@Override
	public final boolean isFavourite(Album aMusicObject) {
		return (MusicService.isFavourite(aMusicObject));
	}

	@Override
	public final void onFollow(Album aMusicObject) {
		MusicService.addToFavourites(aMusicObject, null);
	}

	@Override
	public final void onUnfollow(Album aMusicObject) {
		MusicService.removeFromFavourites(aMusicObject, null);
	}

	@Override
	public final void onShare(Album aMusicObject) {
		fragment.delegate.share(aMusicObject, null);
	}

	AlbumDetailsDelegate(AlbumDetailsFragment aFragment) {
		super();
		fragment = aFragment;
	}

	final AlbumDetailsFragment fragment;
}
