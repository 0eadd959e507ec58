package com.valvoria.nmusic.ui.fragments.anchor.artists;


import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;

/**
 * Forwards header actions to the owning fragment. After a state change it refreshes the page, when
 * present, and then the header.
 */
final class ArtistDetailsHeaderDelegate implements ArtistDetailsHeader$Delegate {
    final ArtistDetailsFragment fragment;
    
    ArtistDetailsHeaderDelegate(ArtistDetailsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onPlay(Artist musicObject) {
        Artist artist = musicObject;
        this.fragment.delegate.play(artist);
    }
    
    @Override
    public final void onInfoClick(Artist musicObject) {
        this.fragment.delegate.showInfo(musicObject);
    }
    
    @Override
    public final boolean isFavourite(Artist musicObject) {
        Artist artist = musicObject;
        // isFavourite decides the direction: a favourite artist is removed from favourites, any other is
        // added. The result of that call is returned.
        boolean value = MusicService.isFavourite(artist)? MusicService.removeFromFavourites(artist, null): MusicService.addToFavourites(artist, null);
        // page may still be null. The header is updated in either case, using fragment.musicObject
        // rather than the argument.
        if (this.fragment.page != null)
            this.fragment.page.adapter.notifyDataSetChanged();
        
        this.fragment.header.updateObject(this.fragment.getActivity(), this.fragment.musicObject);
        return value;
    }
    
    
    
    @Override
    public final void onShare(Artist musicObject) {
        this.fragment.delegate.share(musicObject, null);
    }
    
    @Override
    public final boolean shouldFollow(Artist musicObject) {
        Artist artist = musicObject;
        boolean value = MusicService.isFollowed(artist)? MusicService.unfollow(artist): MusicService.follow(artist);
        
        if (this.fragment.page != null)
            this.fragment.page.adapter.notifyDataSetChanged();
        
        this.fragment.header.updateObject(this.fragment.getActivity(), this.fragment.musicObject);
        return value;
    }
}
