/*
 * A disabled list row holding the track set whose statistics it shows, with a fixed order and view
 * type of 1019.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.ui.ListItem;

public abstract class TrackSetDetailsPageAAdapter$StatisticsRow
  implements ListItem
{
  protected final MediaTrackSetObject trackSet;
  
  public TrackSetDetailsPageAAdapter$StatisticsRow(MediaTrackSetObject trackSet)
  {
    this.trackSet = trackSet;
  }
  
  @Override
  public final int getOrder()
  {
    return 1019;
  }
  
  @Override
  public final int getViewType()
  {
    return 1019;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return false;
  }
}
