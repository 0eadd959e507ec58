package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;

/**
 * Routes album header actions to the owning fragment's action delegate and to MusicService.
 */
final class AlbumDetailsDelegate implements AlbumDetailsHeader$Delegate {

	@Override
	public final void onMoreOptions(MusicObject aMusicObject) {
		fragment.actionDelegate.showMoreOptions(
				(Album) aMusicObject,
				null);
	}

	@Override
	public final void onPlayAll(MusicObject aUnused) {
		// Play all ignores its argument and plays the fragment's own album, honouring its offline
		// flag.
		MusicService.playAlbum((Album) fragment.musicObject, null, null, fragment.offline, false);
	}

	@Override
	public final void onPlay(MusicObject aMusicObject) {
		fragment.actionDelegate.play((Album) aMusicObject);
	}

	@Override
	public final void onAddToQueue(MusicObject aMusicObject) {
		fragment.actionDelegate.addToQueue((Album) aMusicObject, null);
	}

	@Override
	public final boolean isFavorite(MusicObject aMusicObject) {
		return (fragment.actionDelegate.isFavorite((Album) aMusicObject));
	}

	AlbumDetailsDelegate(AlbumDetailsFragment aFragment) {
		super();
		fragment = aFragment;
	}

	final AlbumDetailsFragment fragment;
}
