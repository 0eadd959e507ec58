/*
 * Passes events from an albums shelf on the album page to the page delegate. A tapped item opens
 * under its data source, and a see-all tap opens a listing tied to the album fixed at
 * construction.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class AlbumsShelfDelegate implements AlbumsShelfAbstract$Delegate {
    final Album album;
    final AlbumDetailsPage page;

    AlbumsShelfDelegate(final AlbumDetailsPage albumDetailsPage, final Album album) {
        this.page = albumDetailsPage;
        this.album = album;
    }

    @Override
    public void onItemClicked(MusicObject$DataSource source, MusicObject musicObject) {
        // The tapped item is cast to Album, so a shelf that hands in any other MusicObject subtype
        // throws ClassCastException.
        this.page.delegate.onDataSourceChanged(source, (Album) musicObject);
    }

    @Override
    public void onSeeAllClicked(MusicObject$MusicObjectType objectType, MusicObject$DataSource source, MusicObject$DataType dataType) {
        this.page.delegate.onDataChanged(objectType, source, dataType, this.album);
    }
}
