/*
 * A list row for a shelf's header that builds its view through the shelf header view holder. On
 * recycling, it rebinds the holder stored in the recycled view's tag. Its view type, which is also
 * its order, defaults to 1012.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.ui.ListItem;

public class TrackSetDetailsPageAAdapter$ShelfHeaderRow
  implements ListItem
{
  /**
   * Handed unchanged to the holder on every build or rebind.
   */
  protected final TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder$OnClickListener clickListener;
  protected String seeAllText;
  protected final String title;
  protected int viewType = 1012;
  
  public TrackSetDetailsPageAAdapter$ShelfHeaderRow(String title, TrackSetDetailsPageAAdapter$ShelfHeaderRow$OnClickListener listener, String seeAllText)
  {
    this.title = title;
    this.clickListener = listener;
    this.seeAllText = seeAllText;
  }
  
  @Override
  public final int getOrder()
  {
    return this.viewType;
  }
  
  @Override
  public final View getView(Context context, int position, View recycled, ViewGroup parent)
  {
    View view;
    if (recycled == null) {
      // isEnabled returns false here and is not final, so the header is clickable only when a
      // subclass overrides it.
      view = new TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder(context, this.title, this.clickListener, this.seeAllText, isEnabled()).rootView;
    }
    else
    {
      view = null;
      try
      {
        // If the recycled view's tag is not a holder, the cast throws, the exception is swallowed,
        // and null is returned.
        view = ((TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder)recycled.getTag()).bind(context, this.title, this.clickListener, this.seeAllText, isEnabled());
      }
      catch (Exception e)
      {
      }
    }
    return view;
  }
  
  @Override
  public final int getViewType()
  {
    return this.viewType;
  }
  
  @Override
  public boolean isEnabled()
  {
    return false;
  }
}
