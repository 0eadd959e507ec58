/*
 * Serves the grid rows of the offline tracks grid. It creates their cells from the adapter,
 * allocates the per-row cell arrays and looks up tracks by position.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

final class OfflineSeeAllTracksGridFactory
  implements AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory
{
  final OfflineSeeAllTracksGridAdapter adapter;
  
  OfflineSeeAllTracksGridFactory(OfflineSeeAllTracksGridAdapter paramOfflineSeeAllTracksGridAdapter)
  {
    this.adapter = paramOfflineSeeAllTracksGridAdapter;
  }
  
  @Override
  public final AbstractListViewGridAdapter.GridCell<Track> createCell(Context paramContext)
  {
    // Cells take the adapter's grid spec, click listener and expandable flag. The aux button type
    // is fixed to NONE here instead of being read from the adapter, so grid cells get no aux
    // button whatever the adapter holds.
    return new OfflineSeeAllTracksGridAdapter$OfflineTrackGridCell(this.adapter, paramContext, this.adapter.gridViewSpec, this.adapter.cellItemClickListener, this.adapter,
        AbstractGridAndListViewAdapter$EAuxButtonType.NONE, this.adapter.expandable);
  }
  
  @Override
  public final AbstractListViewGridAdapter.GridCell<Track>[] createCells(int paramInt)
  {
    // Allocates an array of the given length whose slots start out null.
    return new OfflineSeeAllTracksGridAdapter$OfflineTrackGridCell[paramInt];
  }
  
  @Override
  public final MusicObject getItem(int paramInt)
  {
    // Delegates the lookup to the adapter and casts the result to Track.
    return (Track)this.adapter.getItem(paramInt);
  }
}
