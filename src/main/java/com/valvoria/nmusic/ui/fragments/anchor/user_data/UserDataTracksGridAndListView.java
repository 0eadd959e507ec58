/*
 * Track version of the user data list/grid. It fixes the object type to TRACK and builds a
 * SeeAllTracksListAdapter and a SeeAllTracksGridAdapter that share the cell click listener. A
 * shorter constructor leaves the aux button disabled. The class is still abstract, so a subclass
 * must supply the loading step that fills both adapters.
 */
package com.valvoria.nmusic.ui.fragments.anchor.user_data;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksListAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;


/**
 * The user's tracks; loaded pages are appended to both adapters.
 */
public abstract class UserDataTracksGridAndListView extends UserDataGridAndListView<Track> implements TrackContentDelegate {

    /**
     * Convenience form for callers that do not enable the aux button.
     */
    public UserDataTracksGridAndListView(Context context, String name, AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> listener, int width,
                                         boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        // Forwards with auxEnabled set to false; everything else is unchanged.
        this(context, name, listener, width, editable, auxButtonType, false);
    }

    /**
     * Full form; auxEnabled is taken from the caller.
     */
    public UserDataTracksGridAndListView(Context context, String name, AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> listener, int width,
                                         boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // selectable is always false for track views.
        super(context, name, listener, width, editable, auxButtonType, false, auxEnabled);
    }

    /**
     * Reports TRACK as the kind of object that this view holds.
     */
    @Override
    protected MusicObject$MusicObjectType getMusicObjectType() {
        return MusicObject$MusicObjectType.TRACK;
    }

    /**
     * The base class supplies the source, type and flags; this method only chooses the track list
     * adapter.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Track> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable,
                                                                  AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // The fifth argument is passed as null, and the selectable flag is not passed on.
        return new SeeAllTracksListAdapter(context, dataSource, dataType, cellClickListener, null, editable, auxButtonType, auxEnabled);
    }

    /**
     * Builds the grid adapter with the layout described by gridViewSpec.
     */
    @Override
    protected AbstractGridAndListViewAdapter<Track> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource,
                                                                      MusicObject$DataType dataType, boolean editable, boolean selectable,
                                                                      AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // The grid always uses NONE, so only list rows can show the aux button.
        return new SeeAllTracksGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, selectable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
    }
}
