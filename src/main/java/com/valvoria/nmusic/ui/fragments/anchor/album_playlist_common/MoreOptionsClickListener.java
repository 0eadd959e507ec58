/*
 * Click listener for the more-options header button; it opens an action sheet for the header's
 * current music object.
 */
package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.activities.MusicActivity;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

final class MoreOptionsClickListener implements View.OnClickListener
{

	/*
	 * Required fields.
	 */
	final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header;
	final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate;

	MoreOptionsClickListener(final AlbumOrPlaylistDetailsHeader$Header<? extends MusicObject> header,
			final TrackSetDetailsHeader$FullDelegate<? extends MusicObject> delegate)
	{
		/*
		 * Initialize the fields.
		 */
		this.header = header;
		this.delegate = delegate;
	}

	/**
	 * The view's context is cast to MusicActivity, so the button must sit in a MusicActivity's
	 * views or the tap throws ClassCastException. The object is read at click time and may be
	 * null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(final View v)
	{
		// The options sheet is the navigator's, reached through the activity that shows the header.
		((MusicActivity) v.getContext()).getActivityModel().showActionSheet(header.musicObject, null);
	}

}
