/*
 * Builds offline album grid cells for the adapter it was given. Each cell gets the adapter's spec,
 * click listener, aux button type and expandable flag. It also resolves grid positions to albums
 * through that adapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;

/**
 * Grid cell factory for offline albums; cells take the adapter's settings at creation time.
 */
final class OfflineSeeAllAlbumsViewFactory implements AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Album>
{
  final OfflineSeeAllAlbumsGridAdapter adapter;

  OfflineSeeAllAlbumsViewFactory(OfflineSeeAllAlbumsGridAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final AbstractListViewGridAdapter.GridCell<Album> createCell(Context context)
  {
    // The adapter's fields are read when each cell is made, so later changes reach only cells
    // built after them. The adapter is passed twice: as the enclosing instance and as the cell's
    // parent.
    return new OfflineSeeAllAlbumsGridAdapter$OfflineAlbumGridCell(this.adapter, context, this.adapter.gridViewSpec, this.adapter.cellItemClickListener, this.adapter,
        this.adapter.auxButtonType, this.adapter.expandable);
  }

  @Override
  public final AbstractListViewGridAdapter.GridCell<Album>[] createCells(int count)
  {
    // Returns an array of count entries, all null, for the caller to fill.
    return new OfflineSeeAllAlbumsGridAdapter$OfflineAlbumGridCell[count];
  }

  @Override
  public final MusicObject getItem(int position)
  {
    // Casts the adapter's item to Album; a non-Album item at that position throws
    // ClassCastException.
    return (Album) this.adapter.getItem(position);
  }
}
