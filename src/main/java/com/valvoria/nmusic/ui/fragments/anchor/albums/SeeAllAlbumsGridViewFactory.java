/*
 * Supplies album grid cells to the see-all albums grid adapter. Each new cell gets the adapter's
 * grid spec, item click listener, aux button type and expandable flag as they stand at that call,
 * and items are fetched from the adapter by index.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridCell;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

final class SeeAllAlbumsGridViewFactory implements ViewFactory {
    final SeeAllAlbumsGridAdapter adapter;

    SeeAllAlbumsGridViewFactory(final SeeAllAlbumsGridAdapter seeAllAlbumsGridAdapter) {
        this.adapter = seeAllAlbumsGridAdapter;
    }

    @Override
    public GridCell<Album> createCell(Context context) {
        return new SeeAllAlbumsGridAdapter$AlbumGridCell(this.adapter, context, this.adapter.gridViewSpec, this.adapter.cellItemClickListener, this.adapter, this.adapter.auxButtonType, this.adapter.expandable);
    }

    @Override
    public GridCell<Album>[] createCells(int count) {
        // Returns count empty slots typed as album grid cells, so the array can hold what
        // createCell returns.
        return new SeeAllAlbumsGridAdapter$AlbumGridCell[count];
    }

    @Override
    public MusicObject getItem(int index) {
        // The adapter's item is cast to Album, so any other item type throws ClassCastException.
        return (Album) this.adapter.getItem2(index);
    }
}
