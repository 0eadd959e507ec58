/*
 * Implemented by the page's owner; TrackSetDetailsPageA1Adapter calls it from removeTrackRows.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

/**
 * Told when the page has more visible tracks than track rows, with the number of visible tracks.
 */
public interface TrackSetDetailsPageA1Adapter$MissingRowsDelegate {
    void onMissingRowsChanged(int visibleCount);
}
