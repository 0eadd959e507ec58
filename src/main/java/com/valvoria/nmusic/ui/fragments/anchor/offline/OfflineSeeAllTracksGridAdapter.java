/*
 * Implements a track grid adapter that follows the offline sync scheduler and redraws when a track
 * event arrives. It registers in the constructor and unregisters in saveState, and it keeps only
 * the last TRACK event's object id and flags. Its cells read that pair on each bind through the
 * factory created here, and the other playback callbacks do nothing.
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
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;

public class OfflineSeeAllTracksGridAdapter extends SeeAllTracksGridAdapter
        implements PlaybackStateListener {

    /**
     * Object id from the latest TRACK event, 0 until one arrives; package-private so that cells in
     * this package can read it.
     */
    long lastUpdateTime = 0;

    /**
     * Flags from that same event; 0 until one arrives.
     */
    byte updateFlags = 0;

    public OfflineSeeAllTracksGridAdapter(Context context,
            MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> cellClickListener,
            boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean editable) {
        // The superclass's isOffline argument is always false here, whereas the playlist grid
        // adapter forwards its own flag.
        super(context, dataSource, dataType, gridViewSpec, cellClickListener, selectable, false, auxButtonType, editable);
        // The adapter receives sync events from construction until saveState removes it.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    protected final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Track> createViewFactory() {
        // The factory receives this adapter so that offline track cells can read its sync fields.
        return new OfflineSeeAllTracksGridFactory(this);
    }


    @Override
    public final void onPlayingChanged(boolean isPlaying, boolean isInterrupted) {

    }

    @Override
    public final void onPositionChanged(boolean loading, long position) {

    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType type, long objectId, byte updateFlags) {
        // Only TRACK events count; a PLAYLIST event, for example, leaves the stored pair as it
        // was.
        if (type != MusicObject$MusicObjectType.TRACK) return;

        this.lastUpdateTime = objectId;
        this.updateFlags = updateFlags;
        // The refresh makes cells bind again with the new id and flags.
        this.notifyDataSetChanged();
    }

    @Override
    public final void onTitleChanged(String from, String to) {
        
    }

    @Override
    public final void onRepeatChanged(short repeat) {
        
    }

    @Override
    public final void saveState(Bundle stateBundle) {
        // The adapter stops listening before the superclass saves, so saving state also ends its
        // sync updates.
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(stateBundle);
    }
}
