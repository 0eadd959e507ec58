/*
 * An enabled list row whose order and default view type are both 1013.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.ui.ListItem;

public abstract class TrackSetDetailsPageAAdapter$SeeAllRow
  implements ListItem
{
  @Override
  public final int getOrder()
  {
    return 1013;
  }
  
  @Override
  public int getViewType()
  {
    return 1013;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return true;
  }
}
