/*
 * Shared base for album and playlist details headers. It forwards every constructor argument to
 * the track-set header and fixes the holder's view to one inflated layout.
 */
package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;

public abstract class AlbumOrPlaylistDetailsHeader<D extends MusicObject, H extends AlbumOrPlaylistDetailsHeader$Header<D>> extends
		TrackSetDetailsHeader<D, H>
{

	public AlbumOrPlaylistDetailsHeader(final Context context, final D musicObject, final short type,
			final AlbumOrPlaylistDetailsHeader$Delegate<D> delegate, final int style, final boolean offline)
	{
		super(context, musicObject, type, delegate, style, offline);
	}

	@Override
	protected final View createHolderView(final Context context)
	{
		// Inflated with no parent, so the root's layout params are not resolved here. The method
		// is final, so subclasses cannot swap the layout.
		return LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(19), null);
	}

}
