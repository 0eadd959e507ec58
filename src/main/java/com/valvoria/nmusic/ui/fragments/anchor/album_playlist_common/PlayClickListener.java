/*
 * Click listener for the header's play button; it hands the header's current music object to the
 * delegate's onPlay.
 */
package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

final class PlayClickListener implements View.OnClickListener
{

	/*
	 * Required fields.
	 */
	final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header;
	final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate;

	PlayClickListener(final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header,
			final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate)
	{
		/*
		 * Initialize the fields.
		 */
		this.header = header;
		this.delegate = delegate;
	}

	/**
	 * The unchecked cast only widens the generic type, which is erased at runtime.
	 * header.musicObject is read on each tap, so a rebind changes what plays.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(final View v)
	{
		((TrackSetDetailsHeader$FullDelegate<MusicObject>) delegate).onPlay(header.musicObject);
	}

}
