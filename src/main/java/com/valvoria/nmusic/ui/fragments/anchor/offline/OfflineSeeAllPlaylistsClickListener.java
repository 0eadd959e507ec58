/*
 * Routes clicks on offline playlist cells. A cell click opens the playlist through the fragment's
 * delegate unless the fragment is editing. The more-options button shows an action sheet for the
 * playlist.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

final class OfflineSeeAllPlaylistsClickListener
  implements AbstractGridAndListViewAdapter$OnCellItemClickListener
{
  final OfflineSeeAllPlaylistsFragment fragment;
  
  OfflineSeeAllPlaylistsClickListener(OfflineSeeAllPlaylistsFragment paramOfflineSeeAllPlaylistsFragment)
  {
    this.fragment = paramOfflineSeeAllPlaylistsFragment;
  }
  
  @Override
  public final void onCellClick(MusicObject paramMusicObject)
  {
    // The cast requires every cell item in this list to be a Playlist. Any other MusicObject
    // throws ClassCastException.
    Playlist localPlaylist = (Playlist)paramMusicObject;
    // Cell clicks are ignored while editing. Otherwise the playlist opens from the offline source
    // with the fragment's readOnly flag.
    if (!this.fragment.isEditing()) {
      this.fragment.delegate.openMusicObject(MusicObject$DataSource.OFFLINE, localPlaylist, this.fragment.readOnly);
    }
  }
  
  @Override
  public final boolean onAuxButtonClick(MusicObject paramMusicObject, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType)
  {
    Playlist localPlaylist = (Playlist)paramMusicObject;
    // Only MORE_OPTIONS is handled, and it returns the delegate's result. Every other aux button
    // type returns false.
    if (paramEAuxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS) {
      return this.fragment.delegate.showActionSheet(localPlaylist, null);
    }
    return false;
  }
}
