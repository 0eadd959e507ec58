/*
 * Relays clicks from the similar-artists shelf to the artist page's delegate. A tapped item is
 * passed on as an Artist. A see-all click carries the shelf's type, source and data type, with the
 * page's music object as the parent.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class ArtistsSimilarsShelfDelegate implements ArtistsSimilarsShelf$Delegate {
    final ArtistDetailsPage page;
    
    ArtistsSimilarsShelfDelegate(ArtistDetailsPage page) {
        this.page = page;
    }

    /**
     * A non-Artist object from the shelf makes the cast throw ClassCastException.
     */
    @Override
    public final void onItemClicked(MusicObject$DataSource source, MusicObject musicObject) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onItemClicked(source, (Artist) musicObject);
    }
    
    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onMoreClicked(objectType, dataSource, dataType, this.page.musicObject);
    }
}
