/*
 * Turns genre page events into navigation and playback calls on the owning fragment's delegate.
 * Item clicks end in onDataSourceChanged, which opens the object without a reload. More and
 * see-all clicks end in onDataChanged, which opens a see-all list. Tracks play through
 * MusicService with the fragment's genre as their context. Per-genre item actions and removal do
 * nothing, and canRemove returns false.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;

final class GenrePageDelegate implements GenreDetailsPage$Delegate {
    final GenreDetailsFragment fragment;

    GenrePageDelegate(GenreDetailsFragment genreDetailsFragment) {
        fragment = genreDetailsFragment;
    }

    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject
            requester) {
        fragment.delegate.openMusicObject(dataSource, requester, false);
    }

    @Override
    public final void onDataChanged(MusicObject$MusicObjectType objectType, MusicObject$DataSource
            dataSource, MusicObject$DataType dataType, MusicObject requester) {
        // The dataSource argument is not forwarded: see-all always opens with the GENRE source,
        // and the requester is passed on unchanged.
        fragment.delegate.openSeeAll(objectType, MusicObject$DataSource.GENRE, dataType, requester);
    }

    @Override
    public final void onItemClick(Genre item) {

    }

    @Override
    public final void onTrackSelected(Track track) {
        // The track plays within the genre's tracks.
        MusicService.playTrack(fragment.musicObject, MusicObject$DataSource.GENRE, null, track);
    }

    @Override
    public final void onItemAction(Genre item) {

    }

    /**
     * Genres are never removable from this page, so onItemRemoved below has nothing to do.
     */
    @Override
    public final boolean canRemove(Genre item) {
        return false;
    }

    @Override
    public final void onItemRemoved(Genre item) {

    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject item) {
        onDataSourceChanged(dataSource, item);
    }

    @Override
    public final void onMoreClicked(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject requester) {
        onDataChanged(objectType, dataSource, dataType, requester);
    }

    @Override
    public final void onSeeAllSelected(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, String title) {
        // The title is dropped, and the fragment's own music object serves as the requester.
        onDataChanged(objectType, dataSource, dataType, fragment.musicObject);
    }
}
