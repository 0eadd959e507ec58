/*
 * Handles taps on the artist page's track rows. A normal tap goes to the page delegate's
 * onTrackSelected. A long tap starts playback directly through MusicService.playArtistTrack,
 * without going through the delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;

final class ArtistTrackClickListener implements TrackSetDetailsPageA3Adapter$OnTrackClickedListener {
    final ArtistDetailsPage page;
    
    ArtistTrackClickListener(ArtistDetailsPage page) {
        this.page = page;
    }
    
    @Override
    public final void onTrackClicked(Track track) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onTrackSelected(track);
    }
    
    /**
     * page.musicObject must be an Artist here, or the cast throws ClassCastException; page.flag is
     * passed through unchanged.
     */
    @Override
    public final void onTrackLongClicked(Track track) {
        MusicService.playArtistTrack((Artist) this.page.musicObject, track, this.page.flag);
    }
}
