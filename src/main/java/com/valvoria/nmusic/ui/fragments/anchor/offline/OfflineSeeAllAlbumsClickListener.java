/*
 * Handles the two kinds of click on an offline album cell. A cell click opens the album through
 * the fragment's delegate, always with the OFFLINE data source and the fragment's readOnly flag.
 * The more-options button opens the album's action sheet. Every other aux button is declined.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * Click handling for offline album cells; a plain click opens the album from the offline source,
 * the more button shows its menu.
 */
final class OfflineSeeAllAlbumsClickListener
  implements AbstractGridAndListViewAdapter$OnCellItemClickListener<Album>
{
  final OfflineSeeAllAlbumsFragment fragment;

  OfflineSeeAllAlbumsClickListener(OfflineSeeAllAlbumsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onCellClick(Album album)
  {
    // While editing, a click is left to selection handling and does not navigate.
    if (!this.fragment.isEditing()) {
      // The data source is fixed to OFFLINE, whatever the album reports.
      this.fragment.delegate.openMusicObject(MusicObject$DataSource.OFFLINE, album, this.fragment.readOnly);
    }
  }

  @Override
  public final boolean onAuxButtonClick(Album album, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType)
  {
    if (auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS) {
      // The delegate's result is returned, so the caller learns whether the sheet was shown.
      return this.fragment.delegate.showActionSheet(album, null);
    }
    // Any other aux button type is reported as not handled.
    return false;
  }
}
