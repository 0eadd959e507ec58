/*
 * Shows the user's favourite artists as a grid or list. The artists are fetched through
 * MusicService rather than through the arguments that the parent view passes to loadData. The
 * constructor fixes the view's name and editing options, and the base class then calls loadData to
 * fetch items and getEmptyMessage for the text to show.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataArtistsGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class FavouriteArtistsGridAndListView extends UserDataArtistsGridAndListView {

    public FavouriteArtistsGridAndListView(Context context, AbstractGridAndListViewAdapter$OnCellItemClickListener<Artist> listener, int requestId, boolean isEditable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxButtonEnable) {
        // The simple class name is the name passed to the parent, which keeps it distinct from the
        // other favourites views.
        super(context, FavouriteArtistsGridAndListView.class.getSimpleName(), listener, requestId, isEditable, auxButtonType, auxButtonEnable);
    }

    @Override
    protected final String getEmptyMessage(Context context) {
        // Returns a localized string resource, looked up from the supplied context.
        return context.getString(R.string.lbl_disclaimer_no_favourites_artists_mobile);
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // All three arguments are ignored; the service receives this view and its hashCode(), and
        // its boolean result is returned as is.
        return MusicService.loadFavouriteArtists(this, hashCode());
    }

    @Override
    public final boolean allowsMultiSelect() {
        // Multi-select is always allowed, whatever the editing flags.
        return true;
    }
}
