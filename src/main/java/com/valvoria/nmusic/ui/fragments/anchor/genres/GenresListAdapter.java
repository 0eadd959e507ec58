/*
 * List adapter for genres. It passes its simple class name and settings to the base class, builds
 * rows through GenresListRowFactory, and resolves each genre's image through MusicService's wide
 * image URL at a fixed display mode of 1. Its canSelectItem always returns false.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

public class GenresListAdapter extends AbstractListViewAdapter {
    /**
     * Set to 1 in the constructor and used only as the mode for getWideImageUrl.
     */
    private final int displayMode;

    public GenresListAdapter(Context context, MusicObject$DataSource
            dataSource, MusicObject$DataType dataType,
                             AbstractGridAndListViewAdapter$OnCellItemClickListener<Genre> cellItemClickListener,
                             boolean expandable,
                             AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean cellClickListener) {
        super(context, GenresListAdapter.class.getSimpleName(),
                dataSource, dataType,
                cellItemClickListener, expandable, auxButtonType,cellClickListener);
        displayMode = 1;
    }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Genre> createRowFactory() {
        return new GenresListRowFactory(this);
    }

    @Override
    protected final boolean canSelectItem(MusicObject item) {
        // Refuses selection for every item; rows decide selectability separately from the follow
        // state.
        return false;
    }

    @Override
    protected final String getItemImageUrl(MusicObject item) {
        // The cast assumes every item is a Genre; anything else throws ClassCastException.
        return MusicService.getWideImageUrl((Genre) item,
                displayMode);
    }
}
