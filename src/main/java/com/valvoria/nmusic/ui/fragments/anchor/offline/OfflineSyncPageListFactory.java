/*
 * Builds the rows of the offline sync page list, each tied to the adapter that owns this factory.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class OfflineSyncPageListFactory
  implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<MusicObject>
{
  final OfflineSyncPageListAdapter adapter;
  
  OfflineSyncPageListFactory(OfflineSyncPageListAdapter paramOfflineSyncPageListAdapter)
  {
    this.adapter = paramOfflineSyncPageListAdapter;
  }
  
  @Override
  public final AbstractListViewAdapter$ListRow<MusicObject> createRow(Context paramContext)
  {
    // The row gets only the context and the adapter, passed first and last. Unlike the see-all
    // rows, it gets no aux button type, click listener or expandable flag.
    return new OfflineSyncPageListAdapter$SyncRow(this.adapter, paramContext, this.adapter);
  }
}
