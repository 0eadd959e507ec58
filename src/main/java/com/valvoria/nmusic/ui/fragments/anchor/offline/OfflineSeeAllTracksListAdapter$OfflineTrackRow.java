/*
 * Track row that adds offline state to the base row's cover overlay, using the last sync event
 * stored on its adapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksListAdapter$TrackRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.ui.widgets.CoverOverlayView;

/**
 * Track row that shows offline status, or a disabled cover while editing.
 */
public class OfflineSeeAllTracksListAdapter$OfflineTrackRow extends SeeAllTracksListAdapter$TrackRow {

    final OfflineSeeAllTracksListAdapter offlineAdapter;

    public OfflineSeeAllTracksListAdapter$OfflineTrackRow(OfflineSeeAllTracksListAdapter offlineAdapter, Context context,
            AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> cellClickListener,
            AbstractListViewAdapter<Track> parentAdapter, boolean auxState) {
        super(context, auxButtonType, cellClickListener, parentAdapter, auxState);
        this.offlineAdapter = offlineAdapter;
    }

    @Override
    protected final void bindTrack(Context context, int position, Track track, boolean lastRow) {
        super.bindTrack(context, position, track, lastRow);
        // Rows whose layout has no cover overlay keep the base binding only.
        if (coverOverlay == null) return;
        // Edit mode takes priority: the cover shows disabled even for tracks that are offline.
        if (offlineAdapter.isEditMode()) {
            coverOverlay.setStatus(CoverOverlayView.Status.DISABLED);
        } else if (track != null && track.getOfflineEntry() != null) {
            // Passes the adapter's last event id and flags, so the overlay can tell whether the
            // event is about this track. A track with no offline entry keeps whatever the base
            // binding left.
            coverOverlay.updateState(track, offlineAdapter.lastUpdateTime, offlineAdapter.updateFlags);
        }
    }
}
