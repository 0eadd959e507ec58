/*
 * Builds the rows of the offline album list, wiring each row to settings held by the adapter that
 * owns this factory.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class OfflineSeeAllAlbumsRowFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Album>
{
  final OfflineSeeAllAlbumsListAdapter adapter;
  
  OfflineSeeAllAlbumsRowFactory(OfflineSeeAllAlbumsListAdapter paramOfflineSeeAllAlbumsListAdapter)
  {
    this.adapter = paramOfflineSeeAllAlbumsListAdapter;
  }
  
  @Override
  public final AbstractListViewAdapter$ListRow<Album> createRow(Context paramContext)
  {
    // The adapter is passed twice: as the first argument and again after the click listener. The
    // row receives the adapter's aux button type, click listener and expandable flag as they are
    // when the row is created.
    return new OfflineSeeAllAlbumsListAdapter$OfflineAlbumRow(this.adapter, paramContext, this.adapter.auxButtonType, this.adapter.cellItemClickListener, this.adapter, this.adapter.expandable);
  }
}
