/*
 * Cover adapter for offline albums that redraws its cells on playback events so each album cover's
 * overlay can reflect the album reported as current. It registers with the OfflineSyncScheduler in
 * restoreState and unregisters in saveState, so callbacks arrive only between those two calls.
 * onTrackChanged records the current album id and state, and getView passes them to the overlay of
 * each album that has an offline entry.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter;

public class OfflineAlbumShelfAdapter extends AlbumsShelfAdapter implements PlaybackStateListener {

    /**
     * Id, state and type of the last album reported by onTrackChanged; 0 and INVALID_OBJECT_TYPE
     * mean no album is recorded.
     */
    protected long albumId = 0L;
    protected byte albumState = 0;
    protected MusicObject$MusicObjectType objectType = MusicObject$MusicObjectType.INVALID_OBJECT_TYPE;
    
    public OfflineAlbumShelfAdapter(String key) {
        super(key, MusicObject$DataSource.OFFLINE);
    }

    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);

        OfflineSyncScheduler.getInstance().addStateListener(this);
    }
    
    @Override
    public final void saveState(Bundle state) {
        OfflineSyncScheduler.getInstance().removeStateListener(this);

        super.saveState(state);
    }
    
    @Override
    public final void onPlayingChanged(boolean playing, boolean loading) {
        // Redraws only when playback is not playing, whatever the loading flag says.
        if (!playing) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onTitleChanged(String title, String info) {
    }

    @Override
    public final void onPositionChanged(boolean forced, long newPosition) {
    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType trackType, long trackId, byte trackState) {
        if (trackType != MusicObject$MusicObjectType.ALBUM) {
            // albumId is cleared before the check, so the comparison is against 0: a redraw
            // happens when an album was recorded or when trackId is nonzero, and the type is reset
            // to INVALID_OBJECT_TYPE at the same time.
            this.albumId = 0L;
            if (objectType == MusicObject$MusicObjectType.ALBUM || this.albumId != trackId) {
                objectType = MusicObject$MusicObjectType.INVALID_OBJECT_TYPE;
                notifyDataSetChanged();
            }
        } else {
            // An album event stores its id and state and always redraws, so every visible cover
            // can compare itself with the new album.
            objectType = MusicObject$MusicObjectType.ALBUM;
            this.albumId = trackId;
            this.albumState = trackState;
            notifyDataSetChanged();
        }
    }
    @Override
    public final void onRepeatChanged(short mode) {
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Album album = (Album)getItemAt(position);
        // The base view is built first so its ViewHolder tag exists; only albums with an offline
        // entry get their overlay updated, other cells keep what the base view set.
        View row = super.getView(position, convertView, parent);
        if(album != null && album.getOfflineEntry() != null)
            ((AbstractCoverAdapter.ViewHolder)row.getTag()).overlayView.updateState(album, this.albumId, this.albumState);
        return (row);
    }
}
