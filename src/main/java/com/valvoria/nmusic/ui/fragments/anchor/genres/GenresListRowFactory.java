/*
 * Builds GenreRow instances for a GenresListAdapter, giving each row the adapter's aux button
 * type, click listener and expandable flag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;

import com.valvoria.common.services.music.Genre;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class GenresListRowFactory implements
        AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Genre> {
    final GenresListAdapter adapter;

    GenresListRowFactory(GenresListAdapter genresListAdapter) {
        adapter = genresListAdapter;
    }


    @Override
    public final AbstractListViewAdapter$ListRow<Genre> createRow(Context context) {
        // The adapter is passed twice: once as the row's owner and once as its base list adapter.
        return new GenresListAdapter$GenreRow(adapter,context,adapter.auxButtonType, adapter.cellItemClickListener,
                adapter,adapter.expandable);
    }
}
