/*
 * Relays clicks from the albums shelf to the delegate held by the artist details page. An item
 * click is passed on with the object cast to Album. A see-all click is passed on together with the
 * page's own music object as the parent.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;

final class AlbumsShelfDelegate implements AlbumsShelfAbstract$Delegate {
    final ArtistDetailsPage page;
    
    AlbumsShelfDelegate(ArtistDetailsPage page) {
        this.page = page;
    }

    /**
     * The cast throws ClassCastException if the shelf hands over anything but an Album.
     */
    @Override
    public final void onItemClicked(MusicObject$DataSource source, MusicObject musicObject) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onItemClicked(source, (Album) musicObject);
    }
    
    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onMoreClicked(musicObjectType, dataSource, dataType, this.page.musicObject);        
    }
}
