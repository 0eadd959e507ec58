/*
 * Extends the base track grid cell: it binds as usual and then, for a track with an offline entry,
 * passes the owning offline adapter's last TRACK sync event to the cover overlay.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksGridAdapter$TrackGridCell;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;

public class OfflineSeeAllTracksGridAdapter$OfflineTrackGridCell extends SeeAllTracksGridAdapter$TrackGridCell {

    /**
     * Typed reference to the offline adapter, read on each bind for lastUpdateTime and
     * updateFlags.
     */
    final OfflineSeeAllTracksGridAdapter offlineAdapter;

    public OfflineSeeAllTracksGridAdapter$OfflineTrackGridCell(OfflineSeeAllTracksGridAdapter offlineAdapter,
    		Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
            AbstractGridAndListViewAdapter$OnCellItemClickListener cellClickListener, SeeAllTracksGridAdapter adapter, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
            boolean isSelectionEnabled) {
        // The offline adapter goes to the superclass as well, ahead of the separate adapter
        // argument.
        super(offlineAdapter, context, gridViewSpec, cellClickListener, adapter, auxButtonType, isSelectionEnabled);
        this.offlineAdapter = offlineAdapter;
    }

    @Override
    public final View bindView(Context context, int withVisibility, int withInvisibility, int visibility, int overlayVisibility,
            int overlayAuxButtonType, int overlayFlags, MusicObject musicObject, String objectIndexer, boolean isLoading,
            AbstractListViewGridAdapter gridAdapter) {
        // The cast assumes that every bound object is a Track; a null musicObject stays null and
        // skips the overlay step.
        Track track = (Track) musicObject;
        // The base binding runs first, so the overlay update below sits on top of the state it
        // set, and the returned view is passed back unchanged.
        View result = super.bindView(context, withVisibility, withInvisibility, visibility, overlayVisibility,
                overlayAuxButtonType, overlayFlags, track, objectIndexer, isLoading, gridAdapter);
        // Tracks with no offline entry keep the overlay as the base cell left it.
        if ( track != null && track.getOfflineEntry() != null ) {
            this.coverOverlay.updateState(track, offlineAdapter.lastUpdateTime, offlineAdapter.updateFlags);
        }
        return result;
    }
}
