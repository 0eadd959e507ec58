package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.activities.MusicActivity;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

/**
 * Opens the full cover on cover taps. It reads header.musicObject at click time, so it sees
 * whatever was bound last.
 */
final class HeaderCoverClickListener implements View.OnClickListener
{

	/*
	 * Required fields.
	 */
	final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header;
	final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate;

	HeaderCoverClickListener(final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header,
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
		// The full cover is the navigator's, reached through the activity that shows the header.
		((MusicActivity) v.getContext()).getActivityModel().showFullCover(header.musicObject);
	}

}
