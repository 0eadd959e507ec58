package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;

/**
 * Bridges page events to the fragment and its delegate, keeping fragment.artist and the header in
 * step.
 */
final class ArtistDetailsPageDelegate implements ArtistDetailsPage$Delegate {
    final ArtistDetailsFragment fragment;
    
    ArtistDetailsPageDelegate(ArtistDetailsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final Context getArtistContext(Artist artist) {
        // The artist is stored first because updateHeader is given fragment.artist. The title is
        // updated after the header.
        this.fragment.artist = artist;
        this.fragment.header.updateHeader(this.fragment.getActivity(), this.fragment.artist);
        this.fragment.delegate.updateTitle(this.fragment.getTitle(this.fragment.getResources()));
        // Returns the fragment's activity, which is null while the fragment is not attached.
        return this.fragment.getActivity();        
    }
    
    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject) {
        // The fragment's pageIndex is added to the forwarded click.
        this.fragment.delegate.onItemClicked(dataSource, (MusicObject) musicObject, this.fragment.pageIndex);
    }
    
    @Override
    public final void onMoreClicked(
        MusicObject$MusicObjectType objectType, 
        MusicObject$DataSource dataSource, 
        MusicObject$DataType dataType,
        MusicObject data) {
        this.fragment.delegate.onMoreClicked(objectType, dataSource, dataType, data);
    }

    @Override
    public final void onTrackClicked(Track track) {
        // The first argument is passed as null.
        this.fragment.delegate.onTrackClicked(null, track);
    }
    
    @Override
    public final void onArtistClicked(Object musicObject) {
        this.fragment.delegate.openArtist((Artist) musicObject, null);
    }

    @Override
    public final void onArtistMoreOptions(Object musicObject) {
        this.fragment.delegate.showMoreOptions((Artist) musicObject, null);
    }

    @Override
    public final boolean canLoad(Artist artist) {
        boolean value = MusicService.isOfflineAvailable(artist)? MusicService.isFavourite(artist): MusicService.isCached(artist);
        
        if (this.fragment.page2 != null)
            this.fragment.page2.refresh(this.fragment.getActivity());
        
        this.fragment.header.updateHeader(this.fragment.getActivity(), this.fragment.artist);
        return value;
    }

    @Override
    public final void onArtistLoaded(Artist artist) {
        this.fragment.delegate.share(artist);
    }
 
    @Override
    public final boolean onLikeToggled(Object musicObject) {
        Artist artist = (Artist) musicObject;
        // Same direction rule as the header: isLoaded removes the artist from favourites,
        // otherwise it is added. page2 and the header are refreshed before the result is returned.
        boolean value = MusicService.isLoaded(artist)? MusicService.removeFromFavourites(artist, null): MusicService.addToFavourites(artist, null);
        
        if (this.fragment.page2 != null)
            this.fragment.page2.refresh(this.fragment.getActivity());
        
        this.fragment.header.updateHeader(this.fragment.getActivity(), this.fragment.artist);
        return value;
    }

    @Override
    public final void onPlay(Object ref) {
        this.fragment.delegate.play((Artist) ref);
    }
}
