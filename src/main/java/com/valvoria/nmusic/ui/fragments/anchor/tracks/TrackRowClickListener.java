/*
 * Sends the row's bound track to onTrackMoreClick, and does nothing when no listener or no track
 * is set.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.view.View;

final class TrackRowClickListener implements View.OnClickListener {
  final AbstractTrackListRow row;

  TrackRowClickListener(AbstractTrackListRow row) {
    this.row = row;
  }

  @Override
  public final void onClick(View v) {
    if (row.clickListener != null && row.track != null)
      row.clickListener.onTrackMoreClick(row.track);
  }
}
