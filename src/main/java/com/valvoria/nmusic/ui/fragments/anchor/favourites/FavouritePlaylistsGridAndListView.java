/*
 * Shows the user's favourite playlists as a grid or list. The playlists are fetched through
 * MusicService rather than through the arguments that the parent view passes to loadData. The
 * constructor fixes the view's name and editing options, and the base class then calls loadData to
 * fetch items and getEmptyMessage for the text to show.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataPlaylistsGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class FavouritePlaylistsGridAndListView extends UserDataPlaylistsGridAndListView {

    public FavouritePlaylistsGridAndListView(Context context, AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> listener, int requestId, boolean isEditable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxButtonEnable) {
        // The simple class name is the name passed to the parent, so it differs from the names of
        // the sibling favourites views.
        super(context, FavouritePlaylistsGridAndListView.class.getSimpleName(), listener, requestId, isEditable, auxButtonType, auxButtonEnable);
    }

    @Override
    protected final String getEmptyMessage(Context context) {
        // Returns a localized string resource, looked up from the context that the caller
        // supplies.
        return context.getString(R.string.lbl_disclaimer_no_favourites_playlists_mobile);
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // The three arguments are ignored; the service gets this view and its hashCode(), and its
        // boolean is returned unchanged.
        return MusicService.loadFavouritePlaylists(this, hashCode());
    }

    @Override
    public final boolean allowsMultiSelect() {
        // Always true, independent of the editing flags.
        return true;
    }
}
