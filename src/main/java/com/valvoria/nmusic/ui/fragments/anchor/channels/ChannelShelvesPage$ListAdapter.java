/*
 * Backs the channels page list with a plain list of shelves, one shelf per position. The view for
 * a position is the result of that shelf's updateViews. ChannelShelvesPage fills and clears the
 * shelves list directly.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

import java.util.ArrayList;

public class ChannelShelvesPage$ListAdapter
  extends BaseAdapter
{
  final ArrayList<AbstractShelf<?, ?>> shelves = new ArrayList<AbstractShelf<?, ?>>();
  
  @Override
  public int getCount()
  {
    return this.shelves.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    // No item object or id is exposed; the page works with the shelves list itself.
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public View getView(int position, View recycled, ViewGroup parent)
  {
    // The recycled view is not used, so the row view is whatever the shelf's updateViews returns
    // on each call.
    return ((AbstractShelf)this.shelves.get(position)).updateViews(parent.getContext());
  }
  
  @Override
  public int getViewTypeCount()
  {
    // One view type per shelf, but never fewer than 1, because ListView rejects an adapter that
    // reports 0 view types. For example, 0 shelves gives 1, and 3 shelves give 3.
    return Math.max(this.shelves.size(), 1);
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return this.shelves.size() > 0 ? position - 1 : 0;
  }
}
