/*
 * Shows the user's favourite albums as a grid or list. The albums are fetched through MusicService
 * rather than through the arguments that the parent view passes to loadData. The constructor fixes
 * the view's name and editing options, and the base class then calls loadData to fetch items and
 * getEmptyMessage for the text to show.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataAlbumsGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * Favourite albums grid and list view
 */
public class FavouriteAlbumsGridAndListView extends UserDataAlbumsGridAndListView {

    public FavouriteAlbumsGridAndListView(Context context, AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> listener, int requestId, boolean isEditable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxButtonEnable) {
        // The simple class name is the name passed to the parent, so each favourites view subclass
        // gives its own distinct value.
        super(context, FavouriteAlbumsGridAndListView.class.getSimpleName(), listener, requestId, isEditable, auxButtonType, auxButtonEnable);
    }

    @Override
    protected final String getEmptyMessage(Context context) {
        // Returns a localized string resource, looked up from the context that the caller
        // supplies.
        return context.getString(R.string.lbl_disclaimer_no_favourites_albums_mobile);
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // All three arguments are ignored: the service receives this view and its hashCode(), and
        // the service's boolean is returned unchanged.
        return MusicService.loadFavouriteAlbums(this, hashCode());
    }

    @Override
    public final boolean allowsMultiSelect() {
        // Always true, whatever the editing flags passed at construction.
        return true;
    }
}
