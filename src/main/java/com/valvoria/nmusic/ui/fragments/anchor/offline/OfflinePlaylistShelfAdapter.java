/*
 * Offline playlist covers adapter that keeps track of the playing playlist and redraws covers, so
 * the overlay of each offline playlist reflects it. The OfflineSyncScheduler state callbacks
 * update objectType, objectId and objectFlags and call notifyDataSetChanged; getView then passes
 * objectId and objectFlags to the overlay of each playlist that has an offline entry. The adapter
 * listens from restoreState until saveState.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter;

public class OfflinePlaylistShelfAdapter extends PlaylistsShelfAdapter implements PlaybackStateListener {
    /**
     * Starts as INVALID_OBJECT_TYPE with id 0 and flags 0. It becomes PLAYLIST with the id and
     * flags of the playing playlist when such an event arrives.
     */
    protected MusicObject$MusicObjectType objectType;
    protected long objectId;
    protected byte objectFlags;

    public OfflinePlaylistShelfAdapter() {
        super(MusicObject$DataSource.OFFLINE);
        objectId = 0;
        objectFlags = 0;
        objectType = MusicObject$MusicObjectType.INVALID_OBJECT_TYPE;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Added after the parent restores. The matching removal is in saveState, so each restore
        // needs a later save to stop the callbacks.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType objectType, long objectId, byte objectFlags) {
        // A PLAYLIST event stores its id and flags and redraws. Any other type sets objectId to 0
        // and redraws only when the stored type was PLAYLIST or the incoming id is non-zero. For
        // example, an ALBUM event with id 0 while the stored type is INVALID changes nothing and
        // does not redraw. objectFlags are kept in every case.
        if (objectType != MusicObject$MusicObjectType.PLAYLIST) {
            this.objectId = 0;
            if (this.objectType == MusicObject$MusicObjectType.PLAYLIST ||
                    this.objectId != objectId) {
                this.objectType = MusicObject$MusicObjectType.INVALID_OBJECT_TYPE;
                notifyDataSetChanged();
            }
        } else {
            this.objectType = MusicObject$MusicObjectType.PLAYLIST;
            this.objectId = objectId;
            this.objectFlags = objectFlags;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onTitleChanged(String title, String subtitle) {

    }

    @Override
    public final void onRepeatChanged(short repeat) {

    }

    @Override
    public final void onPositionChanged(boolean isSeeking, long trackPos) {

    }

    @Override
    public final void onPlayingChanged(boolean playing, boolean forcePause) {
        // Stopping playback redraws the covers; starting it does not.
        if (!playing) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final void saveState(Bundle outState) {
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(outState);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Playlist playlist = (Playlist) getItemAt(position);
        final View view = super.getView(position, convertView, parent);
        // Only playlists with an offline entry get their overlay updated. The cast expects the
        // parent's view to carry an AbstractCoverAdapter.ViewHolder tag.
        if (playlist != null && playlist.getOfflineEntry() != null) {
            final AbstractCoverAdapter.ViewHolder viewHolder = (AbstractCoverAdapter.ViewHolder) view.getTag();
            viewHolder.overlayView.updateState(playlist, objectId, objectFlags);
        }
        return view;
    }
}
