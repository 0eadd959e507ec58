/*
 * Track row with a cover image. bindView first runs the shared binding, then loads the track's
 * wide image into the cover view, or clears it for a null track. Status drawing is limited to the
 * cover overlay, so this class never passes a status to the order label.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.CoverOverlayView;
import com.valvoria.ui.widgets.ListRowCoverView;

public abstract class NonEditableTrackListRow extends AbstractTrackListRow {
   protected final ListRowCoverView coverView;

   public NonEditableTrackListRow(Context context, final int layoutResId, final OnClickListener listener) {
      super(context, layoutResId, listener);
      coverView = (ListRowCoverView) view.findViewById(R.id.list_view_cover_view_id);
   }

   @Override
   final public View bindView(Context context, int position, Track track) {
      View v = super.bindView(context, position, track);

      // Layouts without a cover view skip image handling.
      if (coverView != null) {
         if (track != null) {
            coverView.loadCover(MusicService.getWideImageUrl((MusicObject) track), CachedImageView.SAMPLE_SIZES);
         } else {
            coverView.clearCover();
         }
         // A redraw is requested in both the load and the clear branch.
         coverView.invalidate();
      }

      return v;
   }

   @Override
   final public void applyStatus(CoverOverlayView.Status coverOverlayStatus) {
      if (coverOverlayView != null) {
         coverOverlayView.setStatus(coverOverlayStatus);
      }
   }
}
