/*
 * Implements the artist page's callbacks for an ArtistDetailsFragment. Navigation goes to
 * fragment.delegate through openMusicObject, openSeeAll, play, share and showActionSheet, while
 * the follow and favourite toggles call MusicService directly. The toggles and getArtistContext
 * share fragment.musicObject and fragment.header, so fragment.header must be set before any of
 * them runs; fragment.page may still be null.
 */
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
 * Bridges page events to the fragment and its delegate, keeping fragment.musicObject and the
 * header in step.
 */
final class ArtistDetailsPageDelegate implements ArtistDetailsPage$Delegate {
    final ArtistDetailsFragment fragment;
    
    ArtistDetailsPageDelegate(ArtistDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Besides returning the activity, this records the artist as the fragment's current object and
     * refreshes the header, so it is where the page reports which artist it shows.
     */
    @Override
    public final Context getArtistContext(Artist artist) {
        // The artist is stored first because updateObject is given fragment.musicObject.
        this.fragment.musicObject = artist;
        this.fragment.header.updateObject(this.fragment.getActivity(), this.fragment.musicObject);
        return this.fragment.getActivity();        
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject) {
        this.fragment.delegate.openMusicObject(dataSource, musicObject, false);
    }

    /**
     * Handled exactly like an item click: the object is opened with readOnly false.
     */
    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject musicObject) {
        this.fragment.delegate.openMusicObject(dataSource, musicObject, false);
    }

    @Override
    public final void onMoreClicked(
        MusicObject$MusicObjectType objectType, 
        MusicObject$DataSource dataSource, 
        MusicObject$DataType dataType,
        MusicObject data) {
        this.fragment.delegate.openSeeAll(objectType, dataSource, dataType, data);
    }

    /**
     * Same as onMoreClicked; both open the see-all screen for the given type, source, data type
     * and parent.
     */
    @Override
    public final void onDataChanged(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject data) {
        this.fragment.delegate.openSeeAll(objectType, dataSource, dataType, data);
    }

    /**
     * The title is not used; the parent passed on is fragment.musicObject, so it reflects the last
     * artist stored through getArtistContext.
     */
    @Override
    public final void onSeeAllSelected(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, String title) {
        this.fragment.delegate.openSeeAll(objectType, dataSource, dataType, this.fragment.musicObject);
    }

    /**
     * Uses fragment.musicObject as the set to play from, so a track tapped before getArtistContext
     * has stored an artist plays against whatever object the fragment held.
     */
    @Override
    public final void onTrackSelected(Track track) {
        // Plays the track within the artist's tracks.
        MusicService.playTrack(this.fragment.musicObject, MusicObject$DataSource.ARTIST, null, track);
    }

    @Override
    public final void onItemClick(Artist artist) {
        this.fragment.delegate.openMusicObject(MusicObject$DataSource.ARTIST, artist, false);
    }

    @Override
    public final void onItemAction(Artist artist) {
        this.fragment.delegate.showActionSheet(artist, null);
    }

    /**
     * Nothing can be removed from an artist's page.
     */
    @Override
    public final void onItemRemoved(Artist artist) {
    }

    /**
     * Always false, matching onItemRemoved, which does nothing.
     */
    @Override
    public final boolean canRemove(Artist artist) {
        return false;
    }

    /**
     * Toggles following: a followed artist is unfollowed and any other is followed. The result of
     * that MusicService call is returned after the page adapter (when the page exists) and the
     * header are refreshed.
     */
    @Override
    public final boolean canLoad(Artist artist) {
        boolean value = MusicService.isFollowed(artist)? MusicService.unfollow(artist): MusicService.follow(artist);
        
        if (this.fragment.page != null)
            this.fragment.page.adapter.notifyDataSetChanged();
        
        // The header is refreshed with fragment.musicObject, not the argument, so it shows the
        // fragment's current artist.
        this.fragment.header.updateObject(this.fragment.getActivity(), this.fragment.musicObject);
        return value;
    }

    @Override
    public final void onShare(Artist artist) {
        this.fragment.delegate.share(artist, null);
    }

    @Override
    public final boolean onLikeToggled(Artist artist) {
        // Same direction rule as the header: a favourite artist is removed from favourites,
        // otherwise it is added. The page and the header are refreshed before the result is returned.
        boolean value = MusicService.isFavourite(artist)? MusicService.removeFromFavourites(artist, null): MusicService.addToFavourites(artist, null);
        
        if (this.fragment.page != null)
            this.fragment.page.adapter.notifyDataSetChanged();
        
        this.fragment.header.updateObject(this.fragment.getActivity(), this.fragment.musicObject);
        return value;
    }

    @Override
    public final void onPlay(Artist artist) {
        this.fragment.delegate.play(artist);
    }
}
