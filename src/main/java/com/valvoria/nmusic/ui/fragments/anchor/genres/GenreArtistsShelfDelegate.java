/*
 * Forwards artist shelf events to the genre page's delegate. An item click is cast to Artist and
 * sent on as a data-source change. A see-all click becomes a data change, with the page's music
 * object as the requester.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class GenreArtistsShelfDelegate implements GenreArtistsShelf$Delegate {
    final GenreDetailsPage page;

    GenreArtistsShelfDelegate(GenreDetailsPage genreDetailsPage) {
        page = genreDetailsPage;
    }

    @Override
    public final void onItemClicked(
            MusicObject$DataSource dataSource, MusicObject item) {
        page.delegate.onDataSourceChanged(dataSource, (Artist) item);
    }

    @Override
    public final void onSeeAllClicked(
            MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType
    ) {
        // The requester is the page's own genre object, not anything supplied by the shelf.
        page.delegate.onDataChanged(objectType, dataSource, dataType,
                page.musicObject);
    }
}
