/*
 * Track rows sort and report their view type as the adapter's track row type. A divider counts
 * only when both its resource id and its height are positive.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.ui.ListItem;

/**
 * Selectable track row with the divider (resource and height) drawn below it.
 */
public abstract class TrackSetDetailsPageAAdapter$TrackRow
  implements ListItem
{
  private final int dividerResId;
  private final int dividerHeight;
  
  /**
   * Leaves both values at 0, so isValid returns false.
   */
  public TrackSetDetailsPageAAdapter$TrackRow()
  {
    this.dividerResId = 0;
    this.dividerHeight = 0;
  }
  
  public TrackSetDetailsPageAAdapter$TrackRow(int dividerResId, int dividerHeight)
  {
    this.dividerResId = dividerResId;
    this.dividerHeight = dividerHeight;
  }
  
  @Override
  public final int getOrder()
  {
    return TrackSetDetailsPageAAdapter.TRACK_ROW_TYPE;
  }
  
  @Override
  public int getViewType()
  {
    return TrackSetDetailsPageAAdapter.TRACK_ROW_TYPE;
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  public final boolean isValid()
  {
    // A resource id of 0 means no divider.
    return (this.dividerResId > 0) && (this.dividerHeight > 0);
  }
  
  public final int getDividerResId()
  {
    return this.dividerResId;
  }
  
  public final int getDividerHeight()
  {
    return this.dividerHeight;
  }
}
