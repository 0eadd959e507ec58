/*
 * Album grid cell that adds offline playing state to the parent's binding: after the usual bind,
 * an album with an offline entry has its cover overlay updated from the current objectId and
 * objectFlags of the grid adapter that owns it.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsGridAdapter$AlbumGridCell;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class OfflineSeeAllAlbumsGridAdapter$OfflineAlbumGridCell extends SeeAllAlbumsGridAdapter$AlbumGridCell {
    /**
     * The same adapter passed to super. Its fields are read at every bind, so after onTrackChanged
     * calls notifyDataSetChanged, the cells pick up the latest album id and flags.
     */
    final OfflineSeeAllAlbumsGridAdapter offlineAdapter;

    public OfflineSeeAllAlbumsGridAdapter$OfflineAlbumGridCell(OfflineSeeAllAlbumsGridAdapter offlineAdapter, Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
                                                                AbstractGridAndListViewAdapter$OnCellItemClickListener cellItemClickListener, SeeAllAlbumsGridAdapter adapter,
                                                                AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean useLongPress) {
        super(offlineAdapter, context, gridViewSpec, cellItemClickListener, adapter, auxButtonType, useLongPress);
        this.offlineAdapter = offlineAdapter;
    }

    @Override
    protected final void bindAlbum(Context context, Album album, boolean useLongPress, boolean manageOffline) {
        super.bindAlbum(context, album, useLongPress, manageOffline);
        // Null albums and albums without an offline entry keep whatever overlay state the parent
        // bind left.
        if (album != null && album.getOfflineEntry() != null) {
            coverOverlay.updateState(album, offlineAdapter.objectId, offlineAdapter.objectFlags);
        }
    }
}
