/*
 * Creates one album row per call for the see-all albums list adapter, passing the adapter itself
 * along with its aux button type, item click listener and expandable flag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class SeeAllAlbumsListViewFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Album> {
    final SeeAllAlbumsListAdapter adapter;

    SeeAllAlbumsListViewFactory(final SeeAllAlbumsListAdapter seeAllAlbumsListAdapter) {
        this.adapter = seeAllAlbumsListAdapter;
    }

    @Override
    public AbstractListViewAdapter$ListRow<Album> createRow(Context context) {
        // The adapter's fields are read on every call, so each row gets the values current when
        // that row is made.
        return new SeeAllAlbumsListAdapter$AlbumRow(this.adapter, context, this.adapter.auxButtonType, this.adapter.cellItemClickListener, this.adapter, this.adapter.expandable);
    }
}
