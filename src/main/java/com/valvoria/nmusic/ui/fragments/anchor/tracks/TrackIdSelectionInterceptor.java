/*
 * Marks a track as selected when its id equals the view's queueId, which is read on every call; a
 * queueId of 0 matches no track.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import com.valvoria.common.services.music.Track;

final class TrackIdSelectionInterceptor implements SeeAllTracksListAdapter$SelectionInterceptor {
  final SeeAllTracksFragmentView view;

  TrackIdSelectionInterceptor(SeeAllTracksFragmentView view) {
    this.view = view;
  }

  @Override
  public final boolean matches(Track track) {
    return view.queueId != 0L && Long.valueOf(track.getId()).longValue() == view.queueId;
  }
}
