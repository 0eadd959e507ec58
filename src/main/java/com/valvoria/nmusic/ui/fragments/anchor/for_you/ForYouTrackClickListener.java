package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;

/**
 * A delegate callback which will be called by the grid for track clicks.
 */
final class ForYouTrackClickListener implements TrackSetDetailsPageA3Adapter$OnTrackClickedListener {

    final ForYouFragmentPage page;

    /**
     * Constructor
     *
     * @param page who will listen for this event
     */
    ForYouTrackClickListener(ForYouFragmentPage page) {
        this.page = page;
    }

    @Override
    public final void onTrackClicked(Track track) {
        // A tap opens the track; a long press plays it straight away from the For You source.
        page.delegate.onTrackSelected(track);
    }

    @Override
    public final void onTrackLongClicked(Track track) {
        MusicService.playTrack(null, MusicObject$DataSource.FOR_YOU, null, track);
        // The list is refreshed so its rows can show the new playing state.
        page.adapter.notifyDataSetChanged();
    }
}
