/*
 * Tracks list adapter that listens to the offline sync scheduler. Each TRACK event stores its id
 * and flags and redraws every row. Its rows read those fields from here. The listener is added in
 * the constructor and removed in saveState; the shown code never adds it back.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksListAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksListAdapter$SelectionInterceptor;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

/**
 * Track list adapter that follows the sync scheduler's track events, like the grid adapter.
 */
public class OfflineSeeAllTracksListAdapter extends SeeAllTracksListAdapter implements PlaybackStateListener {

    /**
     * Id and flags of the last track event; rows pass them to the cover overlay.
     */
    long lastUpdateTime = 0;

    /**
     * Flags of the last TRACK event; 0 until the first one arrives.
     */
    byte updateFlags = 0;

    public OfflineSeeAllTracksListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> cellClickListener, SeeAllTracksListAdapter$SelectionInterceptor selectionInterceptor,
            boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxState) {
        // super runs first, so the adapter is fully set up before the scheduler can call back into
        // it.
        super(context, dataSource, dataType, cellClickListener, selectionInterceptor, editable, auxButtonType, auxState);
        // Registered until saveState removes it.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Track> createRowFactory() {
        // Rows come from an offline factory that ties each row to this adapter and its stored
        // event fields.
        return new OfflineSeeAllTracksListFactory(this);
    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType type, long objectId, byte updateFlags) {
        // Only track events redraw the rows.
        if (type != MusicObject$MusicObjectType.TRACK) return;

        // Both fields are overwritten by each event, so only the latest one is kept.
        this.lastUpdateTime = objectId;
        this.updateFlags = updateFlags;
        // A single event redraws every row, not just the affected one.
        this.notifyDataSetChanged();
    }

    /**
     * Playback events are of no use to this list; these empty bodies only satisfy the listener
     * interface.
     */
    @Override
    public final void onPlayingChanged(boolean isPlaying, boolean isInterrupted) {
    }

    @Override
    public final void onPositionChanged(boolean loading, long position) {
    }

    @Override
    public final void onTitleChanged(String from, String to) {
    }

    @Override
    public final void onRepeatChanged(short repeat) {
    }

    @Override
    public final void saveState(Bundle stateBundle) {
        // Unregisters before the base saves its state. After this, no further events reach this
        // adapter.
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(stateBundle);
    }
}
