/*
 * Extends the base playlist list row: after the normal binding it sets the cover overlay from the
 * owning adapter. In edit mode the overlay is disabled; otherwise, for a playlist with an offline
 * entry, the overlay is updated with the adapter's last sync event.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsListAdapter$PlaylistRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.ui.widgets.CoverOverlayView;

public class OfflineSeeAllPlaylistsListAdapter$OfflinePlaylistRow extends SeeAllPlaylistsListAdapter$PlaylistRow {

    /**
     * Typed handle on the adapter, read on every bind for isEditMode(), lastUpdateTime and
     * updateFlags; the superclass also receives this object as its first argument.
     */
    final OfflineSeeAllPlaylistsListAdapter offlineAdapter;

    public OfflineSeeAllPlaylistsListAdapter$OfflinePlaylistRow(OfflineSeeAllPlaylistsListAdapter offlineAdapter,
            Context context, int position, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
            AbstractGridAndListViewAdapter$OnCellItemClickListener cellClickListener, AbstractListViewAdapter parentAdapter,
            boolean isSelectionEnabled) {
        super(offlineAdapter, context, position, auxButtonType, cellClickListener, parentAdapter, isSelectionEnabled);
        this.offlineAdapter = offlineAdapter;
    }

    @Override
    protected final void bindPlaylist(Context context, int position,
            Playlist playlist, boolean showAuxButton) {
        super.bindPlaylist(context, position, playlist, showAuxButton);
        // Edit mode wins: the overlay is forced to DISABLED even for offline playlists, and no
        // sync state is applied.
        if ( offlineAdapter.isEditMode() ) {
        	this.coverOverlay.setStatus(CoverOverlayView.Status.DISABLED);
        }
        else if ( playlist != null && playlist.getOfflineEntry() != null ) {
            // Reached only outside edit mode; a null playlist, or one without an offline entry,
            // keeps the overlay that the base binding set.
            this.coverOverlay.updateState(playlist, offlineAdapter.lastUpdateTime, offlineAdapter.updateFlags);
        }
    }
}
