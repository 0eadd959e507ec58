package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;

/**
 * Routes floating header actions through the page's delegate, so they reach the fragment the same
 * way page events do.
 */
final class ArtistDetailsFloatingHeaderDelegate implements ArtistDetailsFloatingHeader$Delegate {
    final ArtistDetailsPage page;
    
    ArtistDetailsFloatingHeaderDelegate(ArtistDetailsPage page) {this.page = page;}

    /**
     * Taps on the floating header are ignored.
     */
    @Override
    public final void onHeaderTap(MusicObject musicObject) {
    }

    @Override
    public final void onPlay(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;        
        this.page.delegate.onPlay(artist);
    }
    
    @Override
    public final void onShuffle(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        ((ArtistDetailsPage$Delegate) this.page.delegate).onArtistLoaded(artist);
    }

    @Override
    public final void onStartRadio(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        this.page.delegate.onArtistMoreOptions(artist);
    }
    
    @Override
    public final boolean onFollowToggled(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        return ((ArtistDetailsPage$Delegate) this.page.delegate).canLoad(artist);
    }

    @Override
    public final boolean onLikeToggled(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        // Returns the delegate's result unchanged.
        return this.page.delegate.onLikeToggled(artist);
    }
    
    @Override
    public final void onAddToPlaylist(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        this.page.delegate.onArtistClicked(artist);
    }
}
