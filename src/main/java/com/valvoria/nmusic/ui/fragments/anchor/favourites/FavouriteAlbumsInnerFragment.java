/*
 * Fragment for the favourite-albums tab. It builds a FavouriteAlbumsGridAndListView, keeps it in
 * the inherited gridAndListView field and registers itself as that view's cell listener. A tap on
 * a cell opens the album through the delegate, and the more-options button opens its action sheet.
 * Favourite-removal results, which the base class routes here, move the view's current id.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * Lists the user's favourite albums.
 */
public class FavouriteAlbumsInnerFragment extends FavouritesInnerFragment<Album> implements
        AbstractGridAndListViewAdapter$OnCellItemClickListener {

    public FavouriteAlbumsInnerFragment() {
        // The menu id and the title id go to the base, which wraps each one in a one-element
        // array; true is the disableEditMode flag. init() runs only after the base fields are set.
        super(R.id.menu_item_favourite_albums, R.string.lbl_tab_albums, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
        init();
    }

    public static FavouriteAlbumsInnerFragment newInstance() {
        return new FavouriteAlbumsInnerFragment();
    }

    @Override
    public final UserDataGridAndListView<Album> createGridAndListView(Context context) {
        // Storing the view in the field is what lets onItemUpdated reach it later; until this
        // method runs, the field is null.
        gridAndListView = new FavouriteAlbumsGridAndListView(context, this,
                getDisplayWidth(), readOnly, auxButtonType, auxEnabled);
        return gridAndListView;
    }

    @Override
    protected final String getScreenName(Tag tag) {
        // The switch has only a default branch, so every tag yields null.
        switch (tag) {
            default:
                return null;
        }
    }

    @Override
    protected final void onItemUpdated(MusicObject$MusicObjectType type, long id) {
        // Results for any other type, such as a removed artist, are ignored, and nothing happens
        // before the view exists.
        if (gridAndListView != null && type == MusicObject$MusicObjectType.ALBUM) {
            gridAndListView.setCurrentId(id);
        }
    }

    @Override
    public final void onCellClick(MusicObject dataObject) {
        Album album = (Album) dataObject;
        // The cast throws ClassCastException if the clicked object is not an Album.
        delegate.openMusicObject(dataSource, album, readOnly);
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject dataObject, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        Album album = (Album) dataObject;
        boolean handled = false;
        switch (auxButtonType) {
            case MORE_OPTIONS:
                // Only MORE_OPTIONS is handled, and no track is passed; every other button type
                // leaves handled false, so the method returns false.
                handled = delegate.showActionSheet(album, null);
                break;
            default:
                break;
        }
        return handled;
    }
}
