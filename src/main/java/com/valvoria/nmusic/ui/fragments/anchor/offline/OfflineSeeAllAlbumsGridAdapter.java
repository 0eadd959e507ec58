/*
 * Offline album grid adapter that listens to OfflineSyncScheduler playback state and keeps the id
 * and flags of the latest album event. Cells made by OfflineSeeAllAlbumsViewFactory, which
 * receives this adapter, read these fields when they bind. Each ALBUM event calls
 * notifyDataSetChanged so the overlays refresh. The listener is added in the constructor and
 * removed in saveState.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;

public class OfflineSeeAllAlbumsGridAdapter extends SeeAllAlbumsGridAdapter implements PlaybackStateListener {
    /**
     * 0 until the first ALBUM event. Events of other types leave these values as they are.
     */
    protected long objectId;
    protected byte objectFlags;

    public OfflineSeeAllAlbumsGridAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> cellItemClickListener, boolean showOverlayedIcon, boolean useLongPress, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean manageOffline) {
        super(context, dataSource, dataType, gridViewSpec, cellItemClickListener, showOverlayedIcon, useLongPress, auxButtonType, manageOffline);
        objectId = 0;
        objectFlags = 0;
        // Registered at construction, not in restoreState. saveState is the only place that
        // removes it, so each instance needs a saveState call to stop receiving events.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    protected final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Album> createViewFactory() {
        return new OfflineSeeAllAlbumsViewFactory(this);
    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType objectType, long objectId, byte objectFlags) {
        // Any other type, PLAYLIST included, is ignored, so the last album's id and flags stay
        // until the next ALBUM event.
        if (objectType == MusicObject$MusicObjectType.ALBUM) {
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

    /**
     * Starting or stopping playback does not redraw the grid here.
     */
    @Override
    public final void onPlayingChanged(boolean playing, boolean forcePause) {

    }

    @Override
    public final void saveState(Bundle outState) {
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(outState);
    }
}
