package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;

/**
 * Page callbacks for the genre details screen, forwarded to the fragment's navigator.
 */
final class GenrePageDelegate implements GenreDetailsPage$Delegate {
    final GenreDetailsFragment fragment;

    GenrePageDelegate(GenreDetailsFragment genreDetailsFragment) {
        fragment = genreDetailsFragment;
    }

    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject
            requester) {
        fragment.navigator.openObject(dataSource, requester, fragment.openMode);
    }

    @Override
    public final void onDataChanged(MusicObject$MusicObjectType objectType, MusicObject$DataSource
            dataSource, MusicObject$DataType dataType, MusicObject requester) {
        // The data source passed in is ignored and GENRE is always used, so callers that pass
        // null, such as the section listener, still open a valid list.
        fragment.navigator.openObjectList(objectType, MusicObject$DataSource.GENRE, dataType, requester);
    }

    @Override
    public final void onItemClicked(Object item) {

    }

    @Override
    public final void onTrackSelected(Track track) {
        // The track is opened with a null first argument.
        fragment.navigator.openTrack(null, track);
    }

    @Override
    public final void onItemLongClicked(Object item) {

    }

    @Override
    public final boolean isItemEnabled(Object item) {
        return false;
    }

    @Override
    public final void onItemMenu(Object item) {

    }
}
