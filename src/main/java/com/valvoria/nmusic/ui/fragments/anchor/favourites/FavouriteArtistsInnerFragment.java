/*
 * Fragment for the favourite-artists tab. It builds a FavouriteArtistsGridAndListView, keeps it in
 * the inherited gridAndListView field and registers itself as that view's cell listener. A tap on
 * a cell opens the artist through the delegate, and the more-options button opens an action sheet.
 * Favourite-removal results of type ARTIST, which the base class routes here, move the view's
 * current id.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * Lists the user's favourite artists.
 */
public class FavouriteArtistsInnerFragment extends FavouritesInnerFragment<Artist> implements
        AbstractGridAndListViewAdapter$OnCellItemClickListener {

    public FavouriteArtistsInnerFragment() {
        // Unlike the albums, playlists and tracks tabs, this tab passes false as the
        // disableEditMode flag; the menu and title ids are wrapped in one-element arrays by the
        // base.
        super(R.id.menu_item_favourite_artists, R.string.lbl_tab_artists, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, false);
        init();
    }

    public static FavouriteArtistsInnerFragment newInstance() {
        return new FavouriteArtistsInnerFragment();
    }

    @Override
    public final UserDataGridAndListView<Artist> createGridAndListView(Context context) {
        // Storing the view in the field is what lets onItemUpdated find it; before this method
        // runs, the field is null.
        gridAndListView = new FavouriteArtistsGridAndListView(context, this,
                getDisplayWidth(), readOnly, auxButtonType, auxEnabled);
        return gridAndListView;
    }

    @Override
    protected final String getScreenName(Tag tag) {
        // The switch has only a default branch, so every tag returns null.
        switch (tag) {
            default:
                return null;
        }
    }

    @Override
    protected final void onItemUpdated(MusicObject$MusicObjectType type, long id) {
        // Results for other object types, or results that arrive before the view is built, change
        // nothing.
        if (gridAndListView != null && type == MusicObject$MusicObjectType.ARTIST) {
            gridAndListView.setCurrentId(id);
        }
    }

    @Override
    public final void onCellClick(MusicObject dataObject) {
        // The cast throws ClassCastException if the clicked object is not an Artist.
        Artist artist = (Artist) dataObject;
        delegate.openMusicObject(dataSource, artist, readOnly);
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject dataObject, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        Artist artist = (Artist) dataObject;
        boolean handled = false;
        switch (auxButtonType) {
            case MORE_OPTIONS:
                // Only MORE_OPTIONS opens a sheet, for the artist alone with no track; any other
                // button type leaves handled false.
                handled = delegate.showActionSheet(artist, null);
                break;
            default:
                break;
        }
        return handled;
    }
}
