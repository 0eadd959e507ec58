/*
 * Forwards clicks from an albums shelf on a genre details page to that page's delegate. An item
 * click casts the clicked object to Album and passes it on with its data source. A see-all click
 * passes the object type, data source and data type through, and adds the page's own music object
 * as the requester.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;

final class GenreAlbumsShelfDelegate implements AlbumsShelfAbstract$Delegate {
    final GenreDetailsPage page;

    GenreAlbumsShelfDelegate(GenreDetailsPage genreDetailsPage) {
        page = genreDetailsPage;
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource,
                                     MusicObject item) {
        // The cast assumes the shelf holds only albums; any other MusicObject would throw
        // ClassCastException here.
        page.delegate.onDataSourceChanged(dataSource, (Album) item);
    }

    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType musicObjectType,
                                      MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        page.delegate.onDataChanged(musicObjectType, dataSource,
                dataType,
                page.musicObject);
    }
}
