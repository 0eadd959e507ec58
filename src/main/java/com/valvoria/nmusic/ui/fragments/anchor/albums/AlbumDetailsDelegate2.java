package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.res.Resources;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;

/**
 * Forwards album page events to the owning fragment and its page; it holds no state of its own
 * beyond the fragment reference.
 */
final class AlbumDetailsDelegate2 implements AlbumDetailsPage$Delegate {
    final AlbumDetailsFragment fragment;

    AlbumDetailsDelegate2(final AlbumDetailsFragment albumDetailsFragment) {
        this.fragment = albumDetailsFragment;
    }

    @Override
    public void onAlbumUpdated(final Album album) {
        // The album is stored on the fragment first, so that the header binding and the title
        // lookup read the new album and not the old one.
        this.fragment.musicObject = album;
        this.fragment.header.bind(this.fragment.getActivity(), album);
        // The title is recomputed after every update, because it depends on the album that was
        // just stored.
        this.fragment.page.updateTitle(this.fragment.getTitle((Resources) null));
    }

    @Override
    public void onDataSourceChanged(MusicObject$DataSource source, MusicObject musicObject) {
        this.fragment.page.showDataSource(source, musicObject, this.fragment.offline);
    }

    @Override
    public void onDataChanged(MusicObject$MusicObjectType objectType, MusicObject$DataSource source, MusicObject$DataType dataType, MusicObject musicObject) {
        this.fragment.page.showData(objectType, source, dataType, musicObject);
    }

    @Override
    public void onTrackSelected(Track track) {
        // Plays the album the fragment currently holds, starting at the chosen track.
        this.fragment.page.playAlbum(this.fragment.musicObject, track);
    }

    @Override
    public void onItemClick(Object albumObject) {
        // The cast throws ClassCastException if the list ever hands over anything other than an
        // Album.
        final Album album = (Album) albumObject;
        // A null track plays the whole album rather than starting at a given track.
        this.fragment.page.playAlbum(album, null);
    }

    @Override
    public void onItemAction(Object albumObject) {
        final Album album = (Album) albumObject;
        this.fragment.page.handleAlbumAction(album, null);
    }

    @Override
    public boolean canRemove(Object albumObject) {
        final Album album = (Album) albumObject;
        return this.fragment.page.canRemoveAlbum(album);
    }

    @Override
    public void onItemRemoved(Object albumObject) {
        final Album album = (Album) albumObject;
        this.fragment.page.removeAlbum(album);
    }
}
