/*
 * Marks a track as selected in the offline see-all tracks view when its id equals the view's
 * selectedTrackId.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksListAdapter$SelectionInterceptor;

final class OfflineSeeAllTracksSelectionInterceptor
  implements SeeAllTracksListAdapter$SelectionInterceptor
{
  final OfflineSeeAllTracksGridAndListView view;
  
  OfflineSeeAllTracksSelectionInterceptor(OfflineSeeAllTracksGridAndListView paramOfflineSeeAllTracksGridAndListView)
  {
    this.view = paramOfflineSeeAllTracksGridAndListView;
  }
  
  @Override
  public final boolean matches(Track paramTrack)
  {
    // While selectedTrackId is zero, no track matches, even one whose id is zero. A null track is
    // rejected before its id is read.
    return (paramTrack != null) && (this.view.selectedTrackId != 0L) && (Long.valueOf(paramTrack.getId()).longValue() == this.view.selectedTrackId);
  }
}
