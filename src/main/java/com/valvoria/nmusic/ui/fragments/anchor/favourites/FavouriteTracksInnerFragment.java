/*
 * Fragment for the favourite-tracks tab. It builds a FavouriteTracksGridAndListView, keeps it in
 * the inherited gridAndListView field and registers itself as that view's cell listener. Unlike
 * the other favourites tabs, a tap on a cell starts playback through MusicService instead of
 * opening the object. Both playback and the action sheet pass the fragment's own dataObject
 * together with the track, and TRACK removals move the view's current id.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * Lists the user's favourite tracks.
 */
public class FavouriteTracksInnerFragment extends FavouritesInnerFragment<Track> implements
        AbstractGridAndListViewAdapter$OnCellItemClickListener {

    public FavouriteTracksInnerFragment() {
        // The menu id and the title id are wrapped into one-element arrays by the base, and true
        // is the disableEditMode flag; init() runs after the base fields are set.
        super(R.id.menu_item_favourite_tracks, R.string.lbl_tab_tracks, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
        init();
    }

    public static FavouriteTracksInnerFragment newInstance() {
        return new FavouriteTracksInnerFragment();
    }

    @Override
    public final UserDataGridAndListView<Track> createGridAndListView(Context context) {
        // Playback in onCellClick reads the filter text from this field, so a cell click before
        // this method has run would find the field null.
        gridAndListView = new FavouriteTracksGridAndListView(context, this,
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
        // Only TRACK removals move the current id; removals of any other type, or removals that
        // arrive before the view exists, do nothing.
        if (gridAndListView != null && type == MusicObject$MusicObjectType.TRACK) {
            gridAndListView.setCurrentId(id);
        }
    }

    @Override
    public final void onCellClick(MusicObject dataObject) {
        Track track = (Track) dataObject;
        // this.dataObject is the fragment's inherited field, not the clicked object, which shadows
        // it as a parameter. Playback is tagged with the FAVOURITES source and the list's current
        // filter text, with the clicked track as the one to play.
        MusicService.playTrack(this.dataObject, MusicObject$DataSource.FAVOURITES, gridAndListView.getFilterText(), track);
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject dataObject, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        Track track = (Track) dataObject;
        boolean handled = false;
        switch (auxButtonType) {
            case MORE_OPTIONS:
                // The sheet gets the fragment's dataObject and the track; the other tabs pass the
                // item itself and null. Any button type other than MORE_OPTIONS returns false.
                handled = delegate.showActionSheet(this.dataObject, track);
                break;
            default:
                break;
        }
        return handled;
    }
}
