package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

/**
 * Forwards favourite taps and updates the button only when the delegate reports a change.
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
		// A true result means the favourite flag on the object was updated, so the button is
		// synced from the object.
		if (((TrackSetDetailsHeader$FullDelegate<MusicObject>) delegate).onFavouriteClick(header.musicObject))
		{
			header.favouriteButton.setSelected(header.musicObject.isFavourite());
		}
	}

}
