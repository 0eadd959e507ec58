/*
 * List adapter for a see-all tracks list, built for a given data source and data type. It
 * delegates selection to an optional SelectionInterceptor and supplies the wide image URL for each
 * track. It also hands the base adapter a TrackRowFactory, which builds
 * SeeAllTracksListAdapter$TrackRow instances from this adapter's aux button and click listener
 * settings.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

public class SeeAllTracksListAdapter
    extends AbstractListViewAdapter {
  /**
   * May be null, in which case no item is selectable.
   */
  private final SeeAllTracksListAdapter$SelectionInterceptor selectionInterceptor;

  public SeeAllTracksListAdapter(Context context, MusicObject$DataSource source, MusicObject$DataType dataType,
      AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> cellClickListener,
      SeeAllTracksListAdapter$SelectionInterceptor selectionInterceptor, boolean editable,
      AbstractGridAndListViewAdapter$EAuxButtonType auxType, boolean auxState) {
    super(context, SeeAllTracksListAdapter.class.getSimpleName(), source, dataType, cellClickListener,
        editable, auxType, auxState);
    this.selectionInterceptor = selectionInterceptor;
  }

  @Override
  protected final boolean canSelectItem(MusicObject item) {
    Track track = (Track) item;
    // With TrackIdSelectionInterceptor, a track whose id equals the view's queueId is selected,
    // and all others are not.
    if (selectionInterceptor != null)
      return selectionInterceptor.matches(track);
    else
      return false;
  }

  @Override
  protected final String getItemImageUrl(MusicObject item) {
    // Every item is cast to Track, and rows use the wide image variant.
    return MusicService.getWideImageUrl((Track) item);
  }

  @Override
  protected AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Track> createRowFactory() {
    return new TrackRowFactory(this);
  }
}
