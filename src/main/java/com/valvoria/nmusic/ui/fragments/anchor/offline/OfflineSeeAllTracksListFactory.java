/*
 * Builds list-mode rows for offline tracks, each bound to the adapter that owns this factory.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class OfflineSeeAllTracksListFactory
  implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Track>
{
  final OfflineSeeAllTracksListAdapter adapter;
  
  OfflineSeeAllTracksListFactory(OfflineSeeAllTracksListAdapter paramOfflineSeeAllTracksListAdapter)
  {
    this.adapter = paramOfflineSeeAllTracksListAdapter;
  }
  
  @Override
  public final AbstractListViewAdapter$ListRow<Track> createRow(Context paramContext)
  {
    // Unlike the grid cells, list rows take the adapter's own aux button type, along with its
    // click listener and expandable flag. The adapter is passed as the first argument and again
    // after the listener.
    return new OfflineSeeAllTracksListAdapter$OfflineTrackRow(this.adapter, paramContext, this.adapter.auxButtonType, this.adapter.cellItemClickListener, this.adapter, this.adapter.expandable);
  }
}
