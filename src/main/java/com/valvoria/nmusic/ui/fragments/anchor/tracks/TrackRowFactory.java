/*
 * Creates SeeAllTracksListAdapter$TrackRow instances for SeeAllTracksListAdapter. It reads the
 * adapter's aux button type, click listener and expandable flag at each createRow call.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class TrackRowFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Track> {
  final SeeAllTracksListAdapter adapter;

  TrackRowFactory(SeeAllTracksListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final AbstractListViewAdapter$ListRow<Track> createRow(Context context) {
    // The adapter's expandable flag is passed on as the row's auxState.
    return new SeeAllTracksListAdapter$TrackRow(context, adapter.auxButtonType,
        adapter.cellItemClickListener, adapter, adapter.expandable);
  }
}
