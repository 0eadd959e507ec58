package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.Copyright;
import com.valvoria.ui.ListItem;

public abstract class TrackSetDetailsPageAAdapter$CopyrightRow
  implements ListItem
{
  protected final Copyright copyright;
  
  public TrackSetDetailsPageAAdapter$CopyrightRow(Copyright copyright)
  {
    this.copyright = copyright;
  }
  
  @Override
  public final int getOrder()
  {
    return 1020;
  }
  
  @Override
  public final int getViewType()
  {
    return 1020;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return false;
  }
}
