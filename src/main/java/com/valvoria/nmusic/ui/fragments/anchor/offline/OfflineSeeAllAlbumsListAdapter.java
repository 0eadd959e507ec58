/*
 * List version of the offline album grid adapter. It listens to OfflineSyncScheduler playback
 * state from construction until saveState, keeps the id and flags of the most recent ALBUM event,
 * and redraws when one arrives. Rows come from OfflineSeeAllAlbumsRowFactory, which receives this
 * adapter.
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
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsListAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

public class OfflineSeeAllAlbumsListAdapter extends SeeAllAlbumsListAdapter implements PlaybackStateListener {
    /**
     * Protected, so classes in this package, such as the album row, can read them directly. Both
     * are 0 until the first ALBUM event.
     */
    protected long objectId;
    protected byte objectFlags;

    public OfflineSeeAllAlbumsListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
                                          AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> cellClickListener,
                                          boolean showOverlayedIcon, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean useLongPress, boolean manageOffline) {
        super(context, dataSource, dataType, cellClickListener, showOverlayedIcon, auxButtonType, useLongPress, manageOffline);
        objectId = 0;
        objectFlags = 0;
        // Registration in the constructor pairs only with saveState; an instance that is never
        // saved keeps receiving scheduler events.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Album> createRowFactory() {
        return new OfflineSeeAllAlbumsRowFactory(this);
    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType objectType, long objectId, byte objectFlags) {
        // Other object types leave the stored values and the list as they are.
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
     * Starting or stopping playback does not redraw the rows here.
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
