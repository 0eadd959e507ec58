/*
 * Grid adapter for a see-all list of tracks, built for a given data source and data type. The base
 * grid adapter asks it for each item's image URL and for a factory that makes cells. That factory,
 * TrackGridCellFactory, creates SeeAllTracksGridAdapter$TrackGridCell instances from this
 * adapter's grid spec, click listener and aux settings. Selection is always refused.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

public class SeeAllTracksGridAdapter
    extends AbstractListViewGridAdapter {
  public SeeAllTracksGridAdapter(Context context, MusicObject$DataSource source,
      MusicObject$DataType dataType, AbstractGridAndListViewAdapter$GridViewSpec gridSpec,
      AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> clickListener, boolean multiSelect,
      boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxType, boolean auxState) {
    // The simple class name is passed to the base adapter as its identifying string.
    super(context, SeeAllTracksGridAdapter.class.getSimpleName(), source, dataType, gridSpec, clickListener,
        multiSelect, editable, auxType, auxState);
  }

  @Override
  protected final boolean canSelectItem(MusicObject item) {
    return false;
  }

  @Override
  protected final String getItemImageUrl(MusicObject item) {
    // Every item is cast to Track, and grid cells use the wide image variant.
    return MusicService.getWideImageUrl((Track) item);
  }

  @Override
  protected AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Track> createViewFactory() {
    // The factory keeps this adapter and reads its fields at each createCell call rather than
    // copying them now.
    return new TrackGridCellFactory(this);
  }
}
