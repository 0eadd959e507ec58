/*
 * The listener is handed to the adapter's TrackRowClickForwarder, which is the click listener of
 * every track row the adapter creates.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.Track;

/**
 * Receives taps on the track rows of a TrackSetDetailsPageA3Adapter; the more button counts as a
 * long click.
 */
public interface TrackSetDetailsPageA3Adapter$OnTrackClickedListener {
    void onTrackClicked(Track track);

    void onTrackLongClicked(Track track);
}
