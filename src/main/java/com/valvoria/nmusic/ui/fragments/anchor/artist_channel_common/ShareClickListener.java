package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import android.view.View;

/**
 * Forwards the click to the delegate's onShare with the currently bound object.
 */
final class ShareClickListener implements View.OnClickListener
{
	ShareClickListener(ArtistOrChannelDetailsHeader$Header header, ArtistOrChannelDetailsHeader$Delegate delegate)
	{
		this.header = header;
		this.delegate = delegate;
	}
	
	@Override
	public final void onClick(View view)
	{
		delegate.onShare(header.musicObject);
	}
	
	final ArtistOrChannelDetailsHeader$Header header;
	final ArtistOrChannelDetailsHeader$Delegate delegate;
}
