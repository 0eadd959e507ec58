/*
 * Artist version of the user data list/grid. It fixes the object type to ARTIST and builds a
 * SeeAllArtistsListAdapter and a SeeAllArtistsGridAdapter that share the cell click listener. It
 * is still abstract, so a subclass must supply the loading step that fills both adapters.
 */
package com.valvoria.nmusic.ui.fragments.anchor.user_data;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.ArtistContentDelegate;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.artists.SeeAllArtistsGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.artists.SeeAllArtistsListAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;


/**
 * The user's artists; loaded pages are appended to both adapters.
 */
public abstract class UserDataArtistsGridAndListView extends UserDataGridAndListView<Artist> implements ArtistContentDelegate {

    /**
     * The arguments are passed through unchanged, except that selectable is not taken from the
     * caller.
     */
    public UserDataArtistsGridAndListView(Context context, String name, AbstractGridAndListViewAdapter$OnCellItemClickListener<Artist> listener, int width,
                                         boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // selectable is always false for artist views.
        super(context, name, listener, width, editable, auxButtonType, false, auxEnabled);
    }

    /**
     * Reports ARTIST as the kind of object that this view holds.
     */
    @Override
    protected MusicObject$MusicObjectType getMusicObjectType() {
        return MusicObject$MusicObjectType.ARTIST;
    }

    /**
     * The base class supplies the source, type and flags; this method only chooses the artist list
     * adapter.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Artist> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable,
                                                                  AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // Unlike the album list, the selectable flag is not passed to this adapter; the caller's
        // aux button type is.
        return new SeeAllArtistsListAdapter(context, dataSource, dataType, cellClickListener, editable, auxButtonType, auxEnabled);
    }

    /**
     * Builds the grid adapter with the layout described by gridViewSpec.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Artist> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource,
                                                                      MusicObject$DataType dataType, boolean editable, boolean selectable,
                                                                      AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // The argument order differs from the other grids: a constant true, then auxEnabled, then
        // NONE, and selectable last. The grid therefore never shows the aux button type it was
        // given.
        return new SeeAllArtistsGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, true, auxEnabled, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, selectable);
    }
}
