/*
 * List adapter for the sync page. It keeps the id and progress of the latest sync event and
 * redraws every row when one arrives. It listens to the scheduler between restoreState and
 * saveState. Images use the wide image URL, and no item can be selected.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

/**
 * List adapter of the sync page; it follows the sync scheduler's events so the rows show the sync
 * progress of the item being synced.
 */
public class OfflineSyncPageListAdapter extends AbstractListViewAdapter<MusicObject> implements PlaybackStateListener {

    /**
     * Id and progress of the last sync event; rows pass them to their cover overlay.
     */
    long syncItemId = 0;
    /**
     * Progress of the last sync event; 0 until one arrives.
     */
    byte syncProgress = 0;

    public OfflineSyncPageListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        // The simple class name serves as the key. Unlike the rows, the adapter is given null in
        // the fifth argument.
        super(context, OfflineSyncPageListAdapter.class.getSimpleName(), dataSource, dataType, null, true, auxButtonType, false);
    }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<MusicObject> createRowFactory() {
        // Rows are bound to this adapter so they can read syncItemId and syncProgress.
        return new OfflineSyncPageListFactory(this);
    }

    @Override
    protected final boolean canSelectItem(MusicObject item) {
        // Selection is always refused.
        return false;
    }

    @Override
    protected final String getItemImageUrl(MusicObject item) {
        // Item images use the wide image URL from MusicService.
        return MusicService.getWideImageUrl(item);
    }

    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);
        // Registers after the base restores its state, so events arrive only once the restored
        // content is in place.
        OfflineSyncScheduler.getInstance().addStateListener(this);
    }

    @Override
    public final void saveState(Bundle state) {
        // Unregisters before the base saves its state, so no event can redraw the adapter while it
        // saves.
        OfflineSyncScheduler.getInstance().removeStateListener(this);
        super.saveState(state);
    }

    @Override
    public final void onTrackChanged(MusicObject$MusicObjectType type, long itemId, byte progress) {
        // Every event type is stored here, with no TRACK check, unlike the offline tracks adapter.
        this.syncItemId = itemId;
        this.syncProgress = progress;
        notifyDataSetChanged();
    }

    /**
     * The remaining callbacks are empty; only onTrackChanged matters to this list.
     */
    @Override
    public final void onRepeatChanged(short mode) {
    }

    @Override
    public final void onPlayingChanged(boolean playing, boolean loading) {
    }

    @Override
    public final void onTitleChanged(String title, String info) {
    }

    @Override
    public final void onPositionChanged(boolean forced, long position) {
    }
}
