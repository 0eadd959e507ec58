/*
 * Playlist version of the user data list/grid. It fixes the object type to PLAYLIST and builds a
 * SeeAllPlaylistsListAdapter and a SeeAllPlaylistsGridAdapter that share the cell click listener.
 * It is still abstract; OnlineUserPlaylistsGridAndListView is one subclass, and its loadData asks
 * MusicService for the user's playlists.
 */
package com.valvoria.nmusic.ui.fragments.anchor.user_data;

import android.content.Context;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.PlaylistContentDelegate;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsListAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;


/**
 * The user's playlists; loaded pages are appended to both adapters.
 */
public abstract class UserDataPlaylistsGridAndListView extends UserDataGridAndListView<Playlist> implements PlaylistContentDelegate {

    /**
     * The arguments are passed through unchanged, except that selectable is not taken from the
     * caller.
     */
    public UserDataPlaylistsGridAndListView(Context context, String name, AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> listener, int width,
                                         boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // selectable is always false for playlist views.
        super(context, name, listener, width, editable, auxButtonType, false, auxEnabled);
    }

    /**
     * Reports PLAYLIST as the kind of object that this view holds.
     */
    @Override
    protected MusicObject$MusicObjectType getMusicObjectType() {
        return MusicObject$MusicObjectType.PLAYLIST;
    }

    /**
     * The base class supplies the source, type and flags; this method only chooses the playlist
     * list adapter.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Playlist> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable,
                                                                  AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // The list adapter receives the caller's aux button type, such as MORE_OPTIONS from the
        // online subclass, but not the selectable flag.
        return new SeeAllPlaylistsListAdapter(context, dataSource, dataType, cellClickListener, editable, auxButtonType, auxEnabled);
    }

    /**
     * Builds the grid adapter with the layout described by gridViewSpec.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Playlist> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource,
                                                                      MusicObject$DataType dataType, boolean editable, boolean selectable,
                                                                      AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // The grid always uses NONE, so even with MORE_OPTIONS requested only the list rows show
        // that button.
        return new SeeAllPlaylistsGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, selectable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
    }
}
