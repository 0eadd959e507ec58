/*
 * Called by the header row only when its getView actually moves the header into a frame, not on
 * every redraw.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

/**
 * Told when the page header has been placed inside its list row.
 */
public interface TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow$AttachListener {
    void onAttached();
}
