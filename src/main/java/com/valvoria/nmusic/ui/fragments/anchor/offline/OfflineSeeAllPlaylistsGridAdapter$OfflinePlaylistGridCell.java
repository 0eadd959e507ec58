/*
 * Extends the base playlist grid cell: after the normal binding it refreshes the cover overlay of
 * an offline playlist, using the latest sync event that its owning offline grid adapter has
 * recorded.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsGridAdapter$PlaylistGridCell;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class OfflineSeeAllPlaylistsGridAdapter$OfflinePlaylistGridCell extends
        SeeAllPlaylistsGridAdapter$PlaylistGridCell {

    /**
     * Typed reference to the offline adapter; every bind reads its lastUpdateTime and updateFlags.
     */
    final OfflineSeeAllPlaylistsGridAdapter offlineAdapter;

    public OfflineSeeAllPlaylistsGridAdapter$OfflinePlaylistGridCell(OfflineSeeAllPlaylistsGridAdapter offlineAdapter,
    		Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
            AbstractGridAndListViewAdapter$OnCellItemClickListener cellClickListener, SeeAllPlaylistsGridAdapter adapter, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
            boolean isSelectionEnabled) {
        super(context, gridViewSpec, cellClickListener, adapter, auxButtonType, isSelectionEnabled);
        this.offlineAdapter = offlineAdapter;
    }

    @Override
    public final void bindPlaylist(Context context, Playlist playlist,
            boolean isPlaylistSelected, boolean showSelectionOverlay) {
        super.bindPlaylist(context, playlist, isPlaylistSelected, showSelectionOverlay);
        // A null playlist, or one with no offline entry, keeps the overlay state that the base
        // binding set.
        if ( playlist != null && playlist.getOfflineEntry() != null ) {
            // The adapter stores only the most recent PLAYLIST event, so every cell passes the
            // same id and flags pair; updateState decides what that means for this playlist.
            this.coverOverlay.updateState(playlist, offlineAdapter.lastUpdateTime, offlineAdapter.updateFlags);
        }
    }
}
