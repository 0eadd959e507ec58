/*
 * Forwards actions from the floating header of an artist page to the page's delegate, reading
 * page.delegate at each call so the current delegate is used. Play and share map one to one. The
 * follow and favourite queries are answered by the delegate's canLoad and onLikeToggled.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;

final class ArtistDetailsFloatingHeaderDelegate implements ArtistDetailsFloatingHeader$Delegate {
    final ArtistDetailsPage page;
    
    ArtistDetailsFloatingHeaderDelegate(ArtistDetailsPage page) {this.page = page;}

    /**
     * The info action of the floating header is ignored.
     */
    @Override
    public final void onInfoClick(Artist musicObject) {
    }

    @Override
    public final void onPlay(Artist musicObject) {
        Artist artist = musicObject;        
        ((ArtistDetailsPage$Delegate) this.page.delegate).onPlay(artist);
    }
    
    @Override
    public final void onShare(Artist musicObject) {
        Artist artist = musicObject;
        ((ArtistDetailsPage$Delegate) this.page.delegate).onShare(artist);
    }

    
    /**
     * The result comes from canLoad; in ArtistDetailsPageDelegate that call flips the follow state
     * and returns what the flip returns.
     */
    @Override
    public final boolean shouldFollow(Artist musicObject) {
        Artist artist = musicObject;
        return ((ArtistDetailsPage$Delegate) this.page.delegate).canLoad(artist);
    }

    @Override
    public final boolean isFavourite(Artist musicObject) {
        Artist artist = musicObject;
        return ((ArtistDetailsPage$Delegate) this.page.delegate).onLikeToggled(artist);
    }
    
}
