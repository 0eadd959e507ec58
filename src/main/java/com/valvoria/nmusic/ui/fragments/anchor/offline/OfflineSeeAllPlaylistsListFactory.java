/*
 * Builds list-mode rows for offline playlists from the settings of the adapter that owns this
 * factory.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class OfflineSeeAllPlaylistsListFactory
  implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Playlist>
{
  final OfflineSeeAllPlaylistsListAdapter adapter;
  
  OfflineSeeAllPlaylistsListFactory(OfflineSeeAllPlaylistsListAdapter paramOfflineSeeAllPlaylistsListAdapter)
  {
    this.adapter = paramOfflineSeeAllPlaylistsListAdapter;
  }
  
  @Override
  public final AbstractListViewAdapter$ListRow<Playlist> createRow(Context paramContext)
  {
    // Unlike the album and track rows, this row also takes the adapter's coverSize. Like them, it
    // reads the aux button type, click listener and expandable flag when the row is created.
    return new OfflineSeeAllPlaylistsListAdapter$OfflinePlaylistRow(this.adapter, paramContext, this.adapter.coverSize, this.adapter.auxButtonType, this.adapter.cellItemClickListener, this.adapter, this.adapter.expandable);
  }
}
