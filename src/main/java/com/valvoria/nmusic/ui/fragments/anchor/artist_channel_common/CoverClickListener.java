/*
 * Starts playback when the cover is tapped, passing the delegate header.musicObject as read at
 * click time, so later bind calls are followed.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import android.view.View;

final class CoverClickListener implements View.OnClickListener
{
	CoverClickListener(ArtistOrChannelDetailsHeader$Header header, ArtistOrChannelDetailsHeader$Delegate delegate)
	{
		this.header = header;
		this.delegate = delegate;
	}
	
	@Override
	public final void onClick(View view)
	{
		delegate.onPlay(header.musicObject);
	}

	final ArtistOrChannelDetailsHeader$Header header;
	final ArtistOrChannelDetailsHeader$Delegate delegate;
}
