package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

/**
 * Toggles the favourite state through the delegate and syncs the button with it.
 */
final class FavouriteClickListener implements View.OnClickListener
{

	/*
	 * Required fields.
	 */
	final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header;
	final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate;

	FavouriteClickListener(final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header,
			final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate)
	{
		/*
		 * Initialize the fields.
		 */
		this.header = header;
		this.delegate = delegate;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(final View v)
	{
		// Toggles the favourite state, then syncs the button from the delegate.
		final TrackSetDetailsHeader$FullDelegate<MusicObject> fullDelegate = (TrackSetDetailsHeader$FullDelegate<MusicObject>) delegate;
		if (fullDelegate.isFavourite(header.musicObject))
		{
			fullDelegate.onUnfollow(header.musicObject);
		}
		else
		{
			fullDelegate.onFollow(header.musicObject);
		}
		header.favouriteButton.setSelected(fullDelegate.isFavourite(header.musicObject));
	}

}
