/*
 * Forwards a row checkbox change, together with the row's position, to the row's checked listener.
 * Changes made while suppressCallback is true reach no listener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.widget.CompoundButton;

final class TrackRowCheckListener implements CompoundButton.OnCheckedChangeListener {
  final EditableTrackListRow row;

  TrackRowCheckListener(EditableTrackListRow row) {
    this.row = row;
  }

  @Override
  public final void onCheckedChanged(CompoundButton view, boolean check) {
    if (!row.suppressCallback && row.checkedListener != null)
      row.checkedListener.onCheckedChanged(row.position, check);
  }
}
