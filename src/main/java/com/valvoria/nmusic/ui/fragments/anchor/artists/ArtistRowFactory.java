package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

/**
 * Creates list rows for SeeAllArtistsListAdapter. The adapter is passed twice, and its aux
 * button type, listener and expandable flag are read per row.
 */
final class ArtistRowFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Artist> {
    final SeeAllArtistsListAdapter adapter;

    ArtistRowFactory(SeeAllArtistsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final AbstractListViewAdapter$ListRow<Artist> createRow(Context context) {
        return new SeeAllArtistsListAdapter$ArtistRow(adapter, context, adapter.auxButtonType, adapter.cellItemClickListener, adapter, adapter.expandable);
    }
}
