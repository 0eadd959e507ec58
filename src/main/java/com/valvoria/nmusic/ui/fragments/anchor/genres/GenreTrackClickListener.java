package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;

final class GenreTrackClickListener implements TrackSetDetailsPageA3Adapter$OnTrackClickedListener {
    final GenreDetailsPage page;

    GenreTrackClickListener(GenreDetailsPage genreDetailsPage) {
        page = genreDetailsPage;
    }

    @Override
    public final void onTrackClicked(Track track) {
        // A plain click is sent on through the page delegate; a long click goes to MusicService
        // together with the page's genre and offline flag.
        page.delegate.onTrackSelected(track);
    }

    @Override
    public final void onTrackLongClicked(Track track) {
        MusicService.playGenreTrack((Genre) page.musicObject, track,
                page.flag);
    }
}
