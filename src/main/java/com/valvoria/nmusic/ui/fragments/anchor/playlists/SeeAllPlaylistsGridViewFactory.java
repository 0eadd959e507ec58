/*
 * Supplies the grid rows of a see-all playlists adapter with playlist cells built from the
 * adapter's grid spec, click listener, aux button type and expandable flag, along with typed cell
 * arrays and item lookup by index.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridCell;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

final class SeeAllPlaylistsGridViewFactory implements ViewFactory {
	final SeeAllPlaylistsGridAdapter adapter;

	SeeAllPlaylistsGridViewFactory(SeeAllPlaylistsGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final GridCell<Playlist> createCell(Context context) {
		return new SeeAllPlaylistsGridAdapter$PlaylistGridCell(context, (adapter.gridViewSpec), adapter.cellItemClickListener, adapter, adapter.auxButtonType, adapter.expandable);
	}

	@Override
	public final GridCell<Playlist>[] createCells(int count) {
		// The array has the concrete cell type, so storing any other GridCell kind in it throws
		// ArrayStoreException.
		return new SeeAllPlaylistsGridAdapter$PlaylistGridCell[count];
	}

	@Override
	public final MusicObject getItem(int index) {
		// The cast throws ClassCastException if the adapter holds a non-Playlist item at that
		// index.
		return (Playlist) adapter.getItem(index);
	}
}
