/*
 * Click listener for the header's share button; it passes the header's current music object to the
 * delegate's onShare.
 */
package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

final class ShareClickListener implements View.OnClickListener
{

	/*
	 * Required fields.
	 */
	final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header;
	final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate;

	ShareClickListener(final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header,
			final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate)
	{
		/*
		 * Initialize the fields.
		 */
		this.header = header;
		this.delegate = delegate;
	}

	/**
	 * Uses the same unchecked widening as the other listeners. The button is hidden and disabled
	 * offline, so user taps reach this only for headers built online.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(final View v)
	{
		((TrackSetDetailsHeader$FullDelegate<MusicObject>) delegate).onShare(header.musicObject);
	}

}
