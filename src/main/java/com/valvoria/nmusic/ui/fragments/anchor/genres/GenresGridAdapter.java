/*
 * Grid adapter for genres. It gives the base class its simple class name, builds its cells through
 * GenresGridViewFactory, and gets each genre's wide image URL from MusicService at a fixed display
 * mode of 1. The adapter's own canSelectItem returns false, while each cell's canSelectItem checks
 * the follow state.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

public class GenresGridAdapter extends AbstractListViewGridAdapter {
    /**
     * Set to 1 in the constructor and passed unchanged to getWideImageUrl for every item.
     */
    private final int displayMode;

    public GenresGridAdapter(Context context, MusicObject$DataSource dataSource,
                             MusicObject$DataType dataType, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
                             AbstractGridAndListViewAdapter$OnCellItemClickListener<Genre> cellItemClickListener,
                             boolean expandable,
                             boolean mode,
                             AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean cellClickListener) {
        super(context, GenresGridAdapter.class.getSimpleName(), dataSource,
                dataType, gridViewSpec, cellItemClickListener,
                expandable, mode,
                auxButtonType,cellClickListener);
        displayMode = 1;
    }

    @Override
    protected final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Genre> createViewFactory() {
        return new GenresGridViewFactory(this);
    }

    @Override
    protected final boolean canSelectItem(MusicObject item) {
        // Adapter-level selection is off for every genre, whatever its follow state.
        return false;
    }

    @Override
    protected final String getItemImageUrl(MusicObject item) {
        // The cast assumes the adapter holds only Genre items; anything else throws
        // ClassCastException.
        return MusicService.getWideImageUrl(
                (Genre) item, displayMode);
    }
}
