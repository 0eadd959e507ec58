/*
 * Shows an offline track set and marks the track that the offline sync scheduler reports as
 * current. The adapter is registered with the scheduler between restoreState and saveState. During
 * that time, onTrackChanged records the current item id and position and forces a redraw.
 * getTrackViewType then gives the matching track's row the stored position as its view type, and
 * every other row gets type 0. Only track changes are used; the other playback callbacks are
 * ignored.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

/**
 * The type Offline track set adapter.
 */
final class OfflineTrackSetAdapter extends TrackSetDetailsPageA3Adapter implements PlaybackStateListener
{
    /**
     * Starts as INVALID_OBJECT_TYPE, meaning no track is marked yet.
     */
    private       MusicObject$MusicObjectType selectedType      = MusicObject$MusicObjectType.INVALID_OBJECT_TYPE;
    private       long                        selectedItemId;
    private       byte                        selectedPosition;
    private final OfflineFragmentPage         m_page;
    
    /**
     * Instantiates a new Offline track set adapter.
     *
     * @param page           the page
     * @param context        the context
     * @param listener       the listener
     * @param hasQueueHeader the has queue header
     * @param coverArtLabel  the cover art label
     */
    public OfflineTrackSetAdapter(final OfflineFragmentPage page, final Context context, final String coverArtLabel, final TrackSetDetailsPageA3Adapter$OnTrackClickedListener listener, final boolean hasQueueHeader)
    {
        super(context, coverArtLabel, listener, hasQueueHeader, MusicObject$DataSource.OFFLINE);
        m_page = page;
    }
    
    @Override
    public final int getTrackViewType(final Track track)
    {
        // For example, after onTrackChanged(TRACK, 42, 3), a track whose offline entry id is 42
        // gets view type 3; null tracks and tracks without an offline entry get 0.
        return (((null != track) && (null != track.getOfflineEntry()) && (track.getOfflineEntry().getItemId() == selectedItemId)) ? ((int) selectedPosition) : 0);
    }
    
    @Override
    public final void restoreState(final Bundle state)
    {
        super.restoreState(state);
        // Registered only after the superclass has restored its state, so scheduler callbacks
        // start once that state is back.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }
    
    @Override
    public final void onTitleChanged(final String title, final String artistName)
    {
    }
    
    @Override
    public final void onTrackChanged(final MusicObject$MusicObjectType objectType, final long itemId, final byte position)
    {
        if (MusicObject$MusicObjectType.TRACK != objectType)
        {
            // Because the id is cleared first, the test below redraws when a track was marked
            // before or when itemId is nonzero.
            selectedItemId = 0L;
            if ((MusicObject$MusicObjectType.TRACK == selectedType) || (selectedItemId != itemId))
            {
                selectedType = MusicObject$MusicObjectType.INVALID_OBJECT_TYPE;
                notifyDataSetChanged();
            }
        }
        else
        {
            selectedType = MusicObject$MusicObjectType.TRACK;
            selectedItemId = itemId;
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
    
    @Override
    public final void onRepeatChanged(final short repeat)
    {
    }
    
    @Override
    public final void onPositionChanged(final boolean continuous, final long position)
    {
    }
    
    @Override
    public final void onPlayingChanged(final boolean forAudio, final boolean shouldPlay)
    {
    
    }
    
    @Override
    public final void saveState(final Bundle state)
    {
        // Removed before saving, mirroring restoreState, so each restore and save pair adds and
        // removes this listener once.
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(state);
    }
}
