/*
 * List adapter for artists whose rows come from an ArtistRowFactory built around this adapter.
 * Images are wide artist images from MusicService, and no item can be selected at this level.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

/**
 * List adapter for the artist list.
 *
 */
public class SeeAllArtistsListAdapter extends AbstractListViewAdapter {

    public SeeAllArtistsListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<Artist> onCellItemClick, boolean multiSelectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButton, boolean showAuxBtnForAll) {
        // Every argument is passed to the base adapter unchanged, with the simple class name as
        // the name string.
        super(context, SeeAllArtistsListAdapter.class.getSimpleName(), dataSource, dataType, onCellItemClick, multiSelectable, auxButton, showAuxBtnForAll);
    }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Artist> createRowFactory() {
        return new ArtistRowFactory(this);
    }

    /**
     * The object must be an Artist, or the cast throws ClassCastException.
     */
    @Override
    protected final String getItemImageUrl(MusicObject artist) {
        return MusicService.getWideImageUrl((Artist) artist);
    }

    /**
     * Returns false for every item, matching the row class.
     */
    @Override
    protected final boolean canSelectItem(MusicObject album) {
        return false;
    }
}
