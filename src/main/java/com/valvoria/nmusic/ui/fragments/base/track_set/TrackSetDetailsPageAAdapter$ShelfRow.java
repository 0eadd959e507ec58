/*
 * A disabled list row that displays an AbstractShelf. The shelf's page size serves as both the
 * row's view type and its order, so shelves with the same page size share one type. The adapter's
 * addShelves and removeMediaShelf rely on this when they remove rows by type.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;
import com.valvoria.ui.ListItem;

public class TrackSetDetailsPageAAdapter$ShelfRow
  implements ListItem
{
  protected final AbstractShelf<?, ?> shelf;
  protected final int viewType;
  
  public TrackSetDetailsPageAAdapter$ShelfRow(AbstractShelf<?, ?> shelf)
  {
    this.shelf = shelf;
    // The shelf is told its data changed before its page size is read.
    this.shelf.onDataChanged();
    this.viewType = shelf.getPageSize();
  }
  
  @Override
  public final int getOrder()
  {
    return this.viewType;
  }
  
  @Override
  public final View getView(Context context, int position, View recycled, ViewGroup parent)
  {
    // The recycled view is ignored, and the shelf builds or updates its own views.
    return this.shelf.updateViews(context);
  }
  
  @Override
  public final int getViewType()
  {
    return this.viewType;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return false;
  }
}
