/*
 * Creates list rows for a see-all playlists adapter, each configured from that adapter's cover
 * size, aux button type, click listener and expandable flag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class SeeAllPlaylistsListViewFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Playlist> {
	final SeeAllPlaylistsListAdapter adapter;

	SeeAllPlaylistsListViewFactory(SeeAllPlaylistsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final AbstractListViewAdapter$ListRow<Playlist> createRow(Context context) {
		// The adapter appears twice in the arguments, first and again before the expandable flag,
		// filling two separate constructor parameters.
		return new SeeAllPlaylistsListAdapter$PlaylistRow(adapter, context, adapter.coverSize, adapter.auxButtonType, adapter.cellItemClickListener, adapter, adapter.expandable);
	}
}
