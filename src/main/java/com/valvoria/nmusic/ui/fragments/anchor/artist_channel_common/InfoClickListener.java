/*
 * Forwards an info-button tap to the delegate with the object bound at click time; the header
 * disables this button for a null object or an artist without a biography.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import android.view.View;

final class InfoClickListener implements View.OnClickListener
{
	InfoClickListener(ArtistOrChannelDetailsHeader$Header header, ArtistOrChannelDetailsHeader$Delegate delegate)
	{
		this.header = header;
		this.delegate = delegate;
	}
	
	@Override
	public final void onClick(View view)
	{
		delegate.onInfoClick(header.musicObject);
	}
	
	final ArtistOrChannelDetailsHeader$Header header;
	final ArtistOrChannelDetailsHeader$Delegate delegate;
}
