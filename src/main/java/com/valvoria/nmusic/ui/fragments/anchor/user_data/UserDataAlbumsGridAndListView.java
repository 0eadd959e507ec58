/*
 * Album version of the user data list/grid. It fixes the object type to ALBUM and builds the two
 * adapters, a SeeAllAlbumsListAdapter for the list and a SeeAllAlbumsGridAdapter for the grid,
 * both sharing the cell click listener. It is still abstract, so a subclass must supply the
 * loading step that fills these adapters.
 */
package com.valvoria.nmusic.ui.fragments.anchor.user_data;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.AlbumContentDelegate;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsListAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;


/**
 * The user's albums; loaded pages are appended to both adapters.
 */
public abstract class UserDataAlbumsGridAndListView extends UserDataGridAndListView<Album> implements AlbumContentDelegate {

    /**
     * The arguments are passed through unchanged, except that selectable is not taken from the
     * caller.
     */
    public UserDataAlbumsGridAndListView(Context context, String name, AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> listener, int width,
                                         boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // selectable is always false for album views.
        super(context, name, listener, width, editable, auxButtonType, false, auxEnabled);
    }

    /**
     * Reports ALBUM as the kind of object that this view holds.
     */
    @Override
    protected MusicObject$MusicObjectType getMusicObjectType() {
        return MusicObject$MusicObjectType.ALBUM;
    }

    /**
     * The base class supplies the source, type and flags; this method only chooses the album list
     * adapter.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Album> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable,
                                                                  AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // The list adapter receives the caller's aux button type and the selectable flag.
        return new SeeAllAlbumsListAdapter(context, dataSource, dataType, cellClickListener, editable, auxButtonType, selectable, auxEnabled);
    }

    /**
     * Builds the grid adapter with the layout described by gridViewSpec.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Album> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource,
                                                                      MusicObject$DataType dataType, boolean editable, boolean selectable,
                                                                      AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // The grid ignores the auxButtonType argument and always uses NONE, so only the list shows
        // the aux button.
        return new SeeAllAlbumsGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, selectable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
    }
}
