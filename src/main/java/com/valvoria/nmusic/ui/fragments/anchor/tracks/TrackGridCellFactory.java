/*
 * Builds grid cells for SeeAllTracksGridAdapter. It reads the adapter's grid spec, click listener,
 * aux button type and expandable flag at each createCell call, so later changes to those fields
 * reach only cells created afterwards.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

final class TrackGridCellFactory implements AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory {
  final SeeAllTracksGridAdapter adapter;

  TrackGridCellFactory(SeeAllTracksGridAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final AbstractListViewGridAdapter.GridCell<Track> createCell(Context context) {
    return new SeeAllTracksGridAdapter$TrackGridCell(adapter, context, adapter.gridViewSpec,
        adapter.cellItemClickListener, adapter, adapter.auxButtonType, adapter.expandable);
  }

  @Override
  public final AbstractListViewGridAdapter.GridCell<Track>[] createCells(int count) {
    // Only allocates the array; every slot stays null until the caller fills it.
    return new SeeAllTracksGridAdapter$TrackGridCell[count];
  }

  @Override
  public final MusicObject getItem(int position) {
    // The cast to Track throws ClassCastException if the adapter holds a non-Track item at that
    // position.
    return (Track) adapter.getItem(position);
  }
}
