/*
 * Task that applies offline edits. It passes the fragment's pendingItems and the list adapter's
 * filtered items to MusicService.applyOfflineEdits and returns that call's boolean result.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.BackgroundTask;

final class OfflineEditionApplyCondition
  implements BackgroundTask
{
  final OfflineEditionApplyClickListener clickListener;
  
  OfflineEditionApplyCondition(OfflineEditionApplyClickListener paramOfflineEditionApplyClickListener)
  {
    this.clickListener = paramOfflineEditionApplyClickListener;
  }
  
  @Override
  public final boolean execute()
  {
    // The fragment is reached through the click listener that created this task, so the adapter
    // used is whatever the list view holds when execute runs.
    OfflineEditionListAdapter localOfflineEditionListAdapter = (OfflineEditionListAdapter)this.clickListener.fragment.listView.getListAdapter();
    // Without an adapter there is nothing to apply, which counts as success.
    return localOfflineEditionListAdapter == null ? true : MusicService.applyOfflineEdits(this.clickListener.fragment.pendingItems, localOfflineEditionListAdapter.getFilteredItems());
  }
}
