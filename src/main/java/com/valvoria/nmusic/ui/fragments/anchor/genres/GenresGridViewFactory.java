/*
 * Creates genre grid cells for a GenresGridAdapter. Each cell gets the adapter's grid spec, click
 * listener, aux button type and expandable flag, and items are read back from that adapter by
 * index.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

final class GenresGridViewFactory implements AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory {
    final GenresGridAdapter adapter;

    GenresGridViewFactory(GenresGridAdapter genresGridAdapter) {
        adapter = genresGridAdapter;
    }

    @Override
    public final AbstractListViewGridAdapter.GridCell<Genre> createCell(Context context) {
        // The adapter's expandable flag fills the cell's last boolean parameter.
        return new GenresGridAdapter$GenreGridCell(context,
                adapter.gridViewSpec, adapter.cellItemClickListener,
                adapter, adapter.auxButtonType, adapter.expandable);
    }

    @Override
    public final AbstractListViewGridAdapter.GridCell<Genre>[] createCells(int maxCells) {
        // Returns an array of maxCells empty slots; the cells themselves are built one at a time
        // by createCell.
        return new GenresGridAdapter$GenreGridCell[maxCells];
    }

    @Override
    public final MusicObject getItem(int index) {
        return (Genre) adapter.getItem2(index);
    }
}
