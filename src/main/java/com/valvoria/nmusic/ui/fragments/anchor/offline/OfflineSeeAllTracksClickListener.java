/*
 * Handles clicks on offline track cells. A plain click starts playback of that track from the
 * offline source unless the fragment is editing. The more-options button opens the track's action
 * sheet through the fragment's delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

final class OfflineSeeAllTracksClickListener
  implements AbstractGridAndListViewAdapter$OnCellItemClickListener
{
  final OfflineSeeAllTracksFragment fragment;
  
  OfflineSeeAllTracksClickListener(OfflineSeeAllTracksFragment paramOfflineSeeAllTracksFragment)
  {
    this.fragment = paramOfflineSeeAllTracksFragment;
  }
  
  @Override
  public final void onCellClick(MusicObject paramMusicObject)
  {
    // The cast requires every cell item in this list to be a Track.
    Track localTrack = (Track)paramMusicObject;
    if (!this.fragment.isEditing()) {
      MusicObject$DataSource localDataSource = MusicObject$DataSource.OFFLINE;
      MusicObject$DataType localDataType = MusicObject$DataType.ALL;
      // Playback is started with null as the first argument, then the offline data source, the
      // fragment's list name and the clicked track.
      MusicService.playTrack(null, localDataSource, this.fragment.getListName(), localTrack);
    }
  }
  
  @Override
  public final boolean onAuxButtonClick(MusicObject paramMusicObject, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType)
  {
    Track localTrack = (Track)paramMusicObject;
    // Only MORE_OPTIONS is handled, and it returns the result of the delegate's showActionSheet.
    // Any other button type returns false.
    if (paramEAuxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS) {
      return this.fragment.delegate.showActionSheet(localTrack, null);
    }
    return false;
  }
}
