/*
 * Serves the grid rows of the offline playlists grid. It creates their cells, allocates the
 * per-row cell arrays and looks up items by position, all through one adapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

final class OfflineSeeAllPlaylistsGridFactory
  implements AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory
{
  final OfflineSeeAllPlaylistsGridAdapter adapter;
  
  OfflineSeeAllPlaylistsGridFactory(OfflineSeeAllPlaylistsGridAdapter paramOfflineSeeAllPlaylistsGridAdapter)
  {
    this.adapter = paramOfflineSeeAllPlaylistsGridAdapter;
  }
  
  @Override
  public final AbstractListViewGridAdapter.GridCell<Playlist> createCell(Context paramContext)
  {
    // Each cell receives the adapter's grid spec, click listener, aux button type and expandable
    // flag. The adapter is passed as the first argument and again after the click listener.
    return new OfflineSeeAllPlaylistsGridAdapter$OfflinePlaylistGridCell(this.adapter, paramContext, this.adapter.gridViewSpec, this.adapter.cellItemClickListener, this.adapter, this.adapter.auxButtonType, this.adapter.expandable);
  }
  
  @Override
  public final AbstractListViewGridAdapter.GridCell<Playlist>[] createCells(int paramInt)
  {
    // Only allocates an array of length paramInt. Its slots start out null.
    return new OfflineSeeAllPlaylistsGridAdapter$OfflinePlaylistGridCell[paramInt];
  }
  
  @Override
  public final MusicObject getItem(int paramInt)
  {
    // The lookup goes to the adapter, and the item is cast to Playlist before being returned as a
    // MusicObject.
    return (Playlist)this.adapter.getItem(paramInt);
  }
}
