/*
 * Handles taps on the follow button by asking the delegate whether to follow the header's
 * currently bound object.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;

final class FollowClickListener implements View.OnClickListener
{
	FollowClickListener(ArtistOrChannelDetailsHeader$Header header, ArtistOrChannelDetailsHeader$Delegate delegate,
	                    MusicObject musicObject)
	{
		this.header = header;
		this.delegate = delegate;
		this.musicObject = musicObject;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Only a true result refreshes the button; its selected state is then re-read through the
		// header's isFollowed for the object passed to the constructor.
		if (delegate.shouldFollow(header.musicObject))
		{
			header.followButton.setSelected(header.isFollowed(musicObject));
		}
	}
	
	final ArtistOrChannelDetailsHeader$Header header;
	final ArtistOrChannelDetailsHeader$Delegate delegate;
	final MusicObject musicObject;
}
