/*
 * Album details header that fixes the type code passed to the base and builds an
 * AlbumDetailsHeader$Header as its holder.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common.AlbumOrPlaylistDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class AlbumDetailsHeader extends AlbumOrPlaylistDetailsHeader<Album, AlbumDetailsHeader$Header>
{

	public AlbumDetailsHeader(final Context context, final Album album, final AlbumDetailsHeader$Delegate delegate,
			final int style, final boolean offline)
	{
		super(context, album, (short) 1, delegate, style, offline);
	}

	@Override
	protected final AlbumDetailsHeader$Header createHolder(final View holderView)
	{
		// The cast holds because the constructor only accepts an AlbumDetailsHeader$Delegate.
		// musicObject and offline are the values the base header keeps.
		return new AlbumDetailsHeader$Header(musicObject, holderView, (AlbumDetailsHeader$Delegate) delegate, offline);
	}

}
