package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;

/**
 * Forwards header actions to the owning fragment. After a state change it refreshes page2, when
 * present, and then the header.
 */
final class ArtistDetailsHeaderDelegate implements ArtistDetailsHeader$Delegate {
    final ArtistDetailsFragment fragment;
    
    ArtistDetailsHeaderDelegate(ArtistDetailsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onPlay(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        this.fragment.delegate.play(artist);
    }
    
    @Override
    public final void onHeaderClick(MusicObject musicObject) {
        // Nothing to do.
    }
    
    @Override
    public final boolean onToggleSubscription(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        // isLoaded decides the direction: a loaded artist is removed from favourites, any other is
        // added. The result of that call is returned.
        boolean value = MusicService.isLoaded(artist)? MusicService.removeFromFavourites(artist, null): MusicService.addToFavourites(artist, null);
        // page2 may still be null. The header is updated in either case, using fragment.artist
        // rather than the argument.
        if (this.fragment.page2 != null)
            this.fragment.page2.refresh(this.fragment.getActivity());
        
        this.fragment.header.updateHeader(this.fragment.getActivity(), this.fragment.artist);
        return value;
    }
    
    @Override
    public final void onShuffle(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        this.fragment.delegate.showMoreOptions(artist, null);        
    }
    
    @Override
    public final void onDownload(MusicObject musicObject) {
        this.fragment.delegate.openArtist((Artist) musicObject, null);
    }
    
    @Override
    public final void onShare(MusicObject musicObject) {
        this.fragment.delegate.share((Artist) musicObject);
    }
    
    @Override
    public final boolean onToggleFollow(MusicObject musicObject) {
        Artist artist = (Artist) musicObject;
        boolean value = MusicService.isOfflineAvailable(artist)? MusicService.isFavourite(artist): MusicService.isCached(artist);
        
        if (this.fragment.page2 != null)
            this.fragment.page2.refresh(this.fragment.getActivity());
        
        this.fragment.header.updateHeader(this.fragment.getActivity(), this.fragment.artist);
        return value;
    }
}
