package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.res.Resources;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;

/**
 * Forwards album page events to the owning fragment, its navigator and MusicService; it holds no
 * state of its own beyond the fragment reference.
 */
final class AlbumDetailsDelegate2 implements AlbumDetailsPage$Delegate {
    final AlbumDetailsFragment fragment;

    AlbumDetailsDelegate2(final AlbumDetailsFragment albumDetailsFragment) {
        this.fragment = albumDetailsFragment;
    }

    @Override
    public void onAlbumUpdated(final Album album) {
        // The album is stored on the fragment first, so that the header binding reads the new
        // album and not the old one.
        this.fragment.musicObject = album;
        this.fragment.header.updateObject(this.fragment.getActivity(), album);
    }

    @Override
    public void onDataSourceChanged(MusicObject$DataSource source, MusicObject musicObject) {
        this.fragment.delegate.openMusicObject(source, musicObject, this.fragment.offline);
    }

    @Override
    public void onDataChanged(MusicObject$MusicObjectType objectType, MusicObject$DataSource source, MusicObject$DataType dataType, MusicObject musicObject) {
        this.fragment.delegate.openSeeAll(objectType, source, dataType, musicObject);
    }

    @Override
    public void onTrackSelected(Track track) {
        // Plays the album the fragment currently holds, starting at the chosen track.
        MusicService.playAlbumTrack(this.fragment.musicObject, track, null, this.fragment.offline, false);
    }

    @Override
    public void onItemClick(Album albumObject) {
        // The cast throws ClassCastException if the list ever hands over anything other than an
        // Album.
        final Album album = albumObject;
        // A null track plays the whole album rather than starting at a given track.
        MusicService.playAlbumTrack(album, null, null, this.fragment.offline, false);
    }

    @Override
    public void onItemAction(Album albumObject) {
        final Album album = albumObject;
        this.fragment.delegate.showActionSheet(album, null);
    }

    @Override
    public boolean canRemove(Album albumObject) {
        final Album album = albumObject;
        // Only a favourite album can be removed, from the favourites.
        return MusicService.isFavourite(album);
    }

    @Override
    public void onItemRemoved(Album albumObject) {
        final Album album = albumObject;
        MusicService.removeFromFavourites(album, null);
    }
}
