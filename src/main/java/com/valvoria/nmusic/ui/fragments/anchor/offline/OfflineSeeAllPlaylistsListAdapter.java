/*
 * Implements a playlist list adapter that follows offline sync events the same way as the grid
 * version. It registers with the scheduler in its constructor, removes itself in saveState, and
 * stores only the last PLAYLIST event before refreshing so that rows bind again with it. Its row
 * factory receives this adapter, which lets rows read that state and the edit mode.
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
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsListAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

public class OfflineSeeAllPlaylistsListAdapter extends SeeAllPlaylistsListAdapter implements
        PlaybackStateListener{

    /**
     * Object id from the latest PLAYLIST event; 0 until one arrives.
     */
    protected long lastUpdateTime = 0;

    /**
     * Flags from that same event; 0 until one arrives.
     */
    protected byte updateFlags = 0;

    public OfflineSeeAllPlaylistsListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> cellClickListener, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean editable) {
        super(context, dataSource, dataType, cellClickListener, selectable, auxButtonType, editable);
        // The adapter listens from construction until saveState unregisters it.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Playlist> createRowFactory() {
        // The factory is given this adapter, the type that offline playlist rows take in order to
        // read its fields.
        return new OfflineSeeAllPlaylistsListFactory(this);
    }


    @Override
    public final void onPlayingChanged(boolean isPlaying, boolean isInterrupted) {

    }

    @Override
    public final void onPositionChanged(boolean loading, long position) {

    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType type, long objectId, byte updateFlags) {
        // Any event type other than PLAYLIST is dropped without changing state.
        if (type != MusicObject$MusicObjectType.PLAYLIST) return;

        this.lastUpdateTime = objectId;
        this.updateFlags = updateFlags;
        // The rows bind again after the refresh and read the new id and flags.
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
        // Unregisters before the superclass saves, so saving state also stops sync updates to this
        // adapter.
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(stateBundle);
    }

}
