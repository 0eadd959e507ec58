package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

/**
 * Builds artist grid cells for a SeeAllArtistsGridAdapter. The adapter's grid spec, listener, aux button
 * type and expandable flag are read each time a cell is created.
 */
final class ArtistGridCellFactory implements AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory {
    final SeeAllArtistsGridAdapter adapter;

    ArtistGridCellFactory(SeeAllArtistsGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final AbstractListViewGridAdapter.GridCell<Artist> createCell(Context context) {
        return new SeeAllArtistsGridAdapter$ArtistGridCell(context, adapter.gridViewSpec, adapter.cellItemClickListener, adapter, adapter.auxButtonType, adapter.expandable);
    }

    @Override
    public final AbstractListViewGridAdapter.GridCell<Artist>[] createCells(int size) {
        // The array's runtime type is the artist cell, so storing any other GridCell subtype in it
        // throws ArrayStoreException.
        return new SeeAllArtistsGridAdapter$ArtistGridCell[size];
    }

    @Override
    public final MusicObject getItem(int position) {
        // Throws ClassCastException if the item at position is not an Artist.
        return (Artist) adapter.getItem2(position);
    }
}
