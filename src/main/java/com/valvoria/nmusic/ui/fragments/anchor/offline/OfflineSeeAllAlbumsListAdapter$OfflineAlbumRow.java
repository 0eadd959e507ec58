/*
 * Album list row that adds offline state to the parent's binding. In edit mode the cover overlay
 * is shown disabled; otherwise an album with an offline entry gets its overlay updated from the
 * objectId and objectFlags of the list adapter that owns the row.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsListAdapter$AlbumRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.ui.widgets.CoverOverlayView;

public class OfflineSeeAllAlbumsListAdapter$OfflineAlbumRow extends SeeAllAlbumsListAdapter$AlbumRow {
    /**
     * Read at every bind, so rows show the latest ALBUM event once the adapter calls
     * notifyDataSetChanged.
     */
    final OfflineSeeAllAlbumsListAdapter offlineAdapter;

    public OfflineSeeAllAlbumsListAdapter$OfflineAlbumRow(OfflineSeeAllAlbumsListAdapter offlineAdapter, Context context, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
                                                          AbstractGridAndListViewAdapter$OnCellItemClickListener cellItemClickListener,
                                                          AbstractListViewAdapter listAdapter, boolean useLongPress) {
        super(offlineAdapter, context, auxButtonType, cellItemClickListener, listAdapter, useLongPress);
        this.offlineAdapter = offlineAdapter;
    }

    @Override
    protected final void bindAlbum(Context context, int position, final Album album, boolean useLongPress) {
        super.bindAlbum(context, position, album, useLongPress);
        // Edit mode wins, even for albums without an offline entry. Outside edit mode, null albums
        // and albums without an offline entry keep the overlay the parent bind left.
        if (offlineAdapter.isEditMode()) {
            coverOverlay.setStatus(CoverOverlayView.Status.DISABLED);
        } else if (album != null && album.getOfflineEntry() != null) {
            coverOverlay.updateState(album, offlineAdapter.objectId, offlineAdapter.objectFlags);
        }
    }
}
