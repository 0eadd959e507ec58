/*
 * Handles a click on a track row's main action. It sends the row's track to onTrackClick only when
 * a track is bound, a listener is set and the status is not NO_STREAMING_ALLOWED.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.view.View;

import com.valvoria.ui.widgets.CoverOverlayView;

final class TrackRowActionListener implements View.OnClickListener {
  final AbstractTrackListRow row;

  TrackRowActionListener(AbstractTrackListRow row) {
    this.row = row;
  }

  @Override
  public final void onClick(View v) {
    if (row.track != null && row.getStatus() != CoverOverlayView.Status.NO_STREAMING_ALLOWED
        && row.clickListener != null) {
      row.clickListener.onTrackClick(row.track);
    }
  }
}
