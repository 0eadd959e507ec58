/*
 * Fragment for the favourite-playlists tab. It builds a FavouritePlaylistsGridAndListView, keeps
 * it in the inherited gridAndListView field and registers itself as that view's cell listener. A
 * tap on a cell opens the playlist through the delegate, and the more-options button opens its
 * action sheet. Favourite-removal results of type PLAYLIST, which the base class forwards, move
 * the view's current id.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * Lists the user's favourite playlists.
 */
public class FavouritePlaylistsInnerFragment extends FavouritesInnerFragment<Playlist> implements
        AbstractGridAndListViewAdapter$OnCellItemClickListener {

    public FavouritePlaylistsInnerFragment() {
        // The menu id and the title id are wrapped by the base into one-element arrays, and true
        // is the disableEditMode flag; init() follows once the base fields exist.
        super(R.id.menu_item_favourite_playlists, R.string.lbl_tab_playlists, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
        init();
    }

    public static FavouritePlaylistsInnerFragment newInstance() {
        return new FavouritePlaylistsInnerFragment();
    }

    @Override
    public final UserDataGridAndListView<Playlist> createGridAndListView(Context context) {
        // Keeping the view in the field is what gives onItemUpdated something to update; until
        // this method runs, the field stays null.
        gridAndListView = new FavouritePlaylistsGridAndListView(context, this,
                getDisplayWidth(), readOnly, auxButtonType, auxEnabled);
        return gridAndListView;
    }

    @Override
    protected final String getScreenName(Tag tag) {
        // The switch has only a default branch, so null comes back for every tag.
        switch (tag) {
            default:
                return null;
        }
    }

    @Override
    protected final void onItemUpdated(MusicObject$MusicObjectType type, long id) {
        // Removals of any other type, or removals that arrive before the view exists, are ignored.
        if (gridAndListView != null && type == MusicObject$MusicObjectType.PLAYLIST) {
            gridAndListView.setCurrentId(id);
        }
    }

    @Override
    public final void onCellClick(MusicObject dataObject) {
        // The cast throws ClassCastException if the clicked object is not a Playlist.
        Playlist playlist = (Playlist) dataObject;
        delegate.openMusicObject(dataSource, playlist, readOnly);
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject dataObject, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        Playlist playlist = (Playlist) dataObject;
        boolean handled = false;
        switch (auxButtonType) {
            case MORE_OPTIONS:
                // Only MORE_OPTIONS is handled, with the playlist and a null track; any other
                // button type returns false.
                handled = delegate.showActionSheet(playlist, null);
                break;
            default:
                break;
        }
        return handled;
    }
}
