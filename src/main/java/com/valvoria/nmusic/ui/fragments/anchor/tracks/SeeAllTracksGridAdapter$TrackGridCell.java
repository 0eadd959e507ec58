/*
 * Grid cell that shows one track's name and main artist name in the see-all tracks grid.
 * TrackGridCellFactory builds it from the owning grid adapter's spec, click listener and aux
 * button settings. The base grid cell then calls bindItem for each item it shows. Items in this
 * cell are never selectable, and the aux button icon follows the aux button type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.ui.views.CachedImageView;

public class SeeAllTracksGridAdapter$TrackGridCell
    extends AbstractListViewGridAdapter.GridCell {
  /**
   * Owning grid adapter; TrackGridCellFactory passes the same adapter as both ownerAdapter and
   * parentAdapter, so this field matches the adapter given to super.
   */
  final SeeAllTracksGridAdapter parentAdapter;

  public SeeAllTracksGridAdapter$TrackGridCell(SeeAllTracksGridAdapter ownerAdapter, Context context,
      AbstractGridAndListViewAdapter$GridViewSpec gridSpecs,
      AbstractGridAndListViewAdapter$OnCellItemClickListener cellClickListener,
      SeeAllTracksGridAdapter parentAdapter, AbstractGridAndListViewAdapter$EAuxButtonType auxType,
      boolean auxState) {
    super(context, gridSpecs, LayoutSelector.getInstance().getLayout(30),
        CachedImageView.SAMPLE_SIZES, cellClickListener, parentAdapter, auxType, auxState);
    this.parentAdapter = ownerAdapter;
  }

  @Override
  protected final int getLayoutResId() {
    // Chooses the aux button icon attribute by type: MORE_OPTIONS and SHARE each map to their
    // selector attribute, and any other type, or null, falls through to 0.
    if (auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS) {
      return R.attr.mg_selector_dbi_mobile_details_btn_more_icon;
    }
    else if (auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.SHARE) {
      return R.attr.mg_selector_dbi_mobile_details_btn_share_icon;
    }
    return 0;
  }

  @Override
  protected final boolean canSelectItem(MusicObject item) {
    return false;
  }

  @Override
  public final void bindItem(Context context, MusicObject object, boolean prev, boolean next) {
    // The cast assumes the adapter only holds Track items; any other MusicObject subclass throws
    // ClassCastException here.
    Track item = (Track) object;
    this.titleView.setText(item.getName());
    // The subtitle is set on both branches, so the cell never keeps artist text from an earlier
    // bind.
    if (item.getMainArtist() != null)
      this.subtitleView.setText(item.getMainArtist().getName());
    else
      this.subtitleView.setText(null);
  }
}
