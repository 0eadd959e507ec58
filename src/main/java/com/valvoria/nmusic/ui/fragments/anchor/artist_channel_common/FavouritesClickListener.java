/*
 * Handles taps on the favourites button by asking the delegate to change the favourite state of
 * the header's currently bound object.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;

final class FavouritesClickListener implements View.OnClickListener
{
	FavouritesClickListener(ArtistOrChannelDetailsHeader$Header header,
	                        ArtistOrChannelDetailsHeader$Delegate delegate, MusicObject musicObject)
	{
		this.header = header;
		this.delegate = delegate;
		this.musicObject = musicObject;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Only a true result refreshes the button; its selected state is then re-read through the
		// header's isInFavourites for the object passed to the constructor.
		if (delegate.isFavourite(header.musicObject))
		{
			header.favouritesButton.setSelected(header.isInFavourites(musicObject));
		}
	}
	
	final ArtistOrChannelDetailsHeader$Header header;
	final ArtistOrChannelDetailsHeader$Delegate delegate;
	final MusicObject musicObject;
}
