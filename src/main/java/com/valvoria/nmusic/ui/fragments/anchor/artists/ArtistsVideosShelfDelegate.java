/*
 * Relays clicks from the videos shelf of an artist page to the page's delegate, treating each
 * shelf item as a Track. See-all requests always carry the page's music object as the parent.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;

final class ArtistsVideosShelfDelegate implements ArtistsVideosShelf$Delegate {
    final ArtistDetailsPage page;
    
    ArtistsVideosShelfDelegate(ArtistDetailsPage page) {
        this.page = page;
    }

    /**
     * The cast requires every item on this shelf to be a Track; anything else throws
     * ClassCastException.
     */
    @Override
    public final void onItemClicked(MusicObject$DataSource source, MusicObject musicObject) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onItemClicked(source, (Track) musicObject);
    }
    
    /**
     * Falls back to the artist source when the shelf gives none.
     */
    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onMoreClicked(type, dataSource == null? MusicObject$DataSource.ARTIST: dataSource, dataType, this.page.musicObject);
    }    
}
