package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.ui.ListItem;

/**
 * Selectable track row covering trackCount tracks from startIndex; order 1014 matches
 * TRACK_ROW_TYPE.
 */
public abstract class TrackSetDetailsPageAAdapter$TrackRow
  implements ListItem
{
  private final int startIndex;
  private final int trackCount;
  
  public TrackSetDetailsPageAAdapter$TrackRow()
  {
    this.startIndex = 0;
    this.trackCount = 0;
  }
  
  public TrackSetDetailsPageAAdapter$TrackRow(int startIndex, int trackCount)
  {
    this.startIndex = startIndex;
    this.trackCount = trackCount;
  }
  
  @Override
  public final int getOrder()
  {
    return 1014;
  }
  
  @Override
  public int getViewType()
  {
    return 1014;
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  public final boolean isValid()
  {
    // A row starting at index 0 does not count as valid.
    return (this.startIndex > 0) && (this.trackCount > 0);
  }
  
  public final int getStartIndex()
  {
    return this.startIndex;
  }
  
  public final int getTrackCount()
  {
    return this.trackCount;
  }
}
