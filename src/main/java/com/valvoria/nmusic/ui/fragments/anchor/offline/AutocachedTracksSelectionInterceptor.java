/*
 * Decides whether a track is the selected one in the autocached tracks view by comparing its id
 * with the view's selectedTrackId field.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksListAdapter$SelectionInterceptor;

final class AutocachedTracksSelectionInterceptor
  implements SeeAllTracksListAdapter$SelectionInterceptor
{
  final OfflineSeeAllAutocachedTracksGridAndListView view;
  
  AutocachedTracksSelectionInterceptor(OfflineSeeAllAutocachedTracksGridAndListView paramOfflineSeeAllAutocachedTracksGridAndListView)
  {
    this.view = paramOfflineSeeAllAutocachedTracksGridAndListView;
  }
  
  @Override
  public final boolean matches(Track paramTrack)
  {
    // While selectedTrackId is zero, no track matches, even one whose id is zero. A null track is
    // rejected before its id is read.
    return (paramTrack != null) && (this.view.selectedTrackId != 0L) && (Long.valueOf(paramTrack.getId()).longValue() == this.view.selectedTrackId);
  }
}
