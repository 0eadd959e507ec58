/*
 * Implements a playlist grid adapter that follows the offline sync scheduler and redraws when a
 * playlist event arrives. It registers itself in the constructor and unregisters in saveState. It
 * keeps only the last PLAYLIST event's object id and flags, and its cells read that pair on each
 * bind through the factory made here. The other playback callbacks do nothing.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;

public class OfflineSeeAllPlaylistsGridAdapter extends SeeAllPlaylistsGridAdapter
        implements PlaybackStateListener {

    /**
     * Object id from the latest PLAYLIST event; 0 until one arrives.
     */
    protected long lastUpdateTime = 0;

    /**
     * Flags from that same event; 0 until one arrives.
     */
    protected byte updateFlags = 0;

    public OfflineSeeAllPlaylistsGridAdapter(Context context,
            MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> cellClickListener,
            boolean selectable, boolean isOffline, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean editable) {
        super(context, dataSource, dataType, gridViewSpec, cellClickListener, selectable, isOffline, auxButtonType, editable);
        // The adapter receives sync events from construction until saveState removes it.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    protected final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Playlist> createViewFactory() {
        // The factory is handed this adapter, which is the type the offline grid cells take in
        // order to read its sync fields.
        return new OfflineSeeAllPlaylistsGridFactory(this);
    }

    @Override
    public final void onPlayingChanged(boolean isPlaying, boolean isInterrupted) {

    }

    @Override
    public final void onPositionChanged(boolean loading, long position) {

    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType type, long objectId, byte updateFlags) {
        // Events of any other type, for example TRACK, leave the stored pair untouched.
        if (type != MusicObject$MusicObjectType.PLAYLIST) return;

        // Both fields are overwritten together, so the pair always comes from one event.
        this.lastUpdateTime = objectId;
        this.updateFlags = updateFlags;
        // The refresh makes the cells bind again, so they pick up the new pair.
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
        // The adapter stops listening first and then lets the superclass save, so saving state
        // also ends this adapter's sync updates.
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(stateBundle);
    }

}
