/*
 * A disabled list row wrapping a placeholder view, with 1023 as its order and view type. The order
 * is final, but subclasses may override the view type.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.ui.ListItem;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

public abstract class TrackSetDetailsPageAAdapter$PlaceholderRow
  implements ListItem
{
  protected final AbstractPlaceholderView placeholderView;
  
  public TrackSetDetailsPageAAdapter$PlaceholderRow(AbstractPlaceholderView placeholderView)
  {
    this.placeholderView = placeholderView;
  }
  
  @Override
  public final int getOrder()
  {
    return 1023;
  }
  
  @Override
  public int getViewType()
  {
    return 1023;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return false;
  }
}
