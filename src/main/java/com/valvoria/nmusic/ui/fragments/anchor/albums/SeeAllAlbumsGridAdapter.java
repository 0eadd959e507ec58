/*
 * A grid adapter for see-all album screens. It supplies SeeAllAlbumsGridViewFactory to build
 * cells, takes each item's image from the album's wide image URL in MusicService, and rules out
 * selection. The constructor passes every argument through in order, inserting the class's simple
 * name as the adapter tag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

public class SeeAllAlbumsGridAdapter extends AbstractListViewGridAdapter {

    @Override
    protected AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Album> createViewFactory() {
        // The factory receives this adapter; SeeAllAlbumsGridAdapter$AlbumGridCell takes an
        // adapter of this type in its constructor.
        return (new SeeAllAlbumsGridViewFactory(this));
    }

    @Override
    protected final String getItemImageUrl(MusicObject aMusicObject) {
        // The cast requires every item in this adapter to be an Album.
        return (MusicService.getWideImageUrl((Album) aMusicObject));
    }

    @Override
    protected final boolean canSelectItem(MusicObject aMusicObject) {
        return (false);
    }

    /**
     * AlbumsGridAndListView passes its selectable flag as aSupportPlaceholders and always passes
     * EAuxButtonType.NONE as aAuxButtonType.
     */
    public SeeAllAlbumsGridAdapter(Context aContext,
            MusicObject$DataSource aDataSource,
            MusicObject$DataType aDataType,
            AbstractGridAndListViewAdapter$GridViewSpec aGridViewSpec,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> aOnItemClickListener,
            boolean aIsReadOnly,
            boolean aSupportPlaceholders,
            AbstractGridAndListViewAdapter$EAuxButtonType aAuxButtonType,
            boolean aDisplayFavoritesDecor) {
        super(aContext,
                SeeAllAlbumsGridAdapter.class.getSimpleName(),
                aDataSource,
                aDataType,
                aGridViewSpec,
                aOnItemClickListener,
                aIsReadOnly,
                aSupportPlaceholders,
                aAuxButtonType,
                aDisplayFavoritesDecor);
    }
}
