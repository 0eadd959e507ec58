/*
 * Forwards taps on the offline page's track rows to the page's delegate: a tap selects the track,
 * and a long tap asks for its item actions.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;
import com.valvoria.common.services.music.MusicObject$DataSource;

/**
 * The type Track click listener.
 */
final class TrackClickListener implements TrackSetDetailsPageA3Adapter$OnTrackClickedListener
{
    private final OfflineFragmentPage m_page;
    
    /**
     * Instantiates a new Track click listener.
     *
     * @param page the page
     */
    TrackClickListener(final OfflineFragmentPage page)
    {
        m_page = page;
    }
    
    @Override
    public final void onTrackClicked(final Track track)
    {
        // The track is passed on unchanged; this listener checks nothing, so null handling is left
        // to the delegate.
        m_page.delegate.onTrackSelected(track);
    }
    
    @Override
    public final void onTrackLongClicked(final Track track)
    {
        m_page.delegate.onItemAction(track);
    }
}
