/*
 * Grid adapter that shows artists with wide images and hands cell creation to an
 * ArtistGridCellFactory built around itself. Its constructor passes everything except
 * followersEnabled to the base adapter. That flag goes into the static field of
 * SeeAllArtistsGridAdapter$ArtistGridCell instead, where every artist cell reads it when binding.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

/**
 * Grid adapter for the artist list.
 *
 */
public class SeeAllArtistsGridAdapter extends AbstractListViewGridAdapter {
    
    public SeeAllArtistsGridAdapter(Context context, 
                                    MusicObject$DataSource dataSource,
                                    MusicObject$DataType dataType,
                                    AbstractGridAndListViewAdapter$GridViewSpec viewSpec, 
                                    AbstractGridAndListViewAdapter$OnCellItemClickListener<Artist> onCellItemClick,                                       
                                    boolean isMultiSelect, 
                                    boolean followersEnabled,
                                    boolean readOnly,
                                    AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, 
                                    boolean auxEnabled) {

        // The adapter's simple class name is passed as the name string; followersEnabled is held
        // back from the base constructor.
        super(context, SeeAllArtistsGridAdapter.class.getSimpleName(), dataSource, dataType, viewSpec, onCellItemClick, isMultiSelect, readOnly, auxButtonType, auxEnabled);
        // The flag is static and shared by every artist grid cell.
        SeeAllArtistsGridAdapter$ArtistGridCell.followersEnabled = followersEnabled;
    }
    
    /**
     * The object must be an Artist; the URL comes from MusicService.getWideImageUrl.
     */
    @Override
    protected final String getItemImageUrl(MusicObject artist) {
        return MusicService.getWideImageUrl((Artist) artist);
    }
    
    /**
     * Returns false for every item; the cell class has its own canSelectItem based on follow
     * state.
     */
    @Override
    protected final boolean canSelectItem(MusicObject album) {
        return false;
    }
    
    @Override
    protected final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Artist> createViewFactory() {
        return new ArtistGridCellFactory(this);
    }
}
