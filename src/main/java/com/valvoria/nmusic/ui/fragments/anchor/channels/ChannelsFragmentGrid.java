/*
 * Shows channels in grid and list form, with a FOLLOWING mode built on the full channel list.
 * loadData requests channels from MusicService with this view as delegate; onContentLoaded filters
 * the result in FOLLOWING mode and adds it to every adapter. It also listens for user data
 * results: in FOLLOWING mode an unfollow removes that channel from every adapter and a follow
 * reloads the data. onSucceeded and every result re-check the blank-slate placeholder. The
 * listener is registered in restoreState and removed in release.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.ChannelContentDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Type;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ChannelsFragmentGrid
  extends AbstractGridAndListView<Channel>
  implements UserDataAPI$OperationResultListener, ChannelContentDelegate
{
  public ChannelsFragmentGrid(Context context, MusicObject parent, MusicObject$DataSource dataSource, MusicObject$DataType dataType, String title, AbstractGridAndListViewAdapter$OnCellItemClickListener<Channel> cellClickListener, int initialDisplayFlags, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxType, boolean updateEnabled)
  {
    super(context, parent, dataSource, dataType, title, cellClickListener, initialDisplayFlags, editable, auxType, updateEnabled);
    // The placeholder is set up only if the base class created it.
    if (this.placeholderView2 != null)
    {
      // The icon is resolved through the current theme; if the theme lacks the attribute,
      // getResourceId returns its default of 0.
      TypedArray ta = context.obtainStyledAttributes(new int[] { R.attr.bsib_mobile_channels_blank_slate_icon });
      this.placeholderView2.setIconResource(ta.getResourceId(0, 0));
      this.placeholderView2.setMessage(context.getResources().getString(R.string.lbl_channels_blank_slate_msg));
      // The TypedArray is recycled after its last read, and it must not be read after this.
      ta.recycle();
    }
  }
  
  @Override
  protected final AbstractGridAndListViewAdapter<Channel> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled)
  {
    // Both adapters get this view's cell click listener, so a tap is handled the same way in list
    // and grid form.
    return new ChannelListAdapter(context, dataSource, dataType, this.cellClickListener, editable, auxButtonType, selectable, auxEnabled);
  }
  
  @Override
  protected final AbstractGridAndListViewAdapter<Channel> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled)
  {
    // Grid cells come from ChannelsGridAdapter and are laid out by the given grid spec.
    return new ChannelsGridAdapter(context, dataSource, dataType, gridViewSpec, this.cellClickListener, editable, selectable, auxButtonType, auxEnabled);
  }
  
  @Override
  protected final MusicObject$MusicObjectType getMusicObjectType()
  {
    return MusicObject$MusicObjectType.CHANNEL;
  }
  
  @Override
  protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType)
  {
    // The result is whatever MusicService.loadChannels returns, with getRequestId tagging the
    // request.
    boolean loading = false;
    // Followed channels are filtered out of the full channel list once loaded
    if (dataType == MusicObject$DataType.FOLLOWING) {
      // There is no separate followed-channels request; ALL is loaded and filtered in
      // onContentLoaded.
      loading = MusicService.loadChannels(MusicObject$DataType.ALL, this, getRequestId());
    } else {
      // Any data type other than FOLLOWING is passed to MusicService unchanged.
      loading = MusicService.loadChannels(dataType, this, getRequestId());
    }
    return loading;
  }
  
  @Override
  public final void restoreState(Bundle args)
  {
    // The listener is set before the base class restores its state.
    UserDataFacade.setOperationResultListener((UserDataAPI$OperationResultListener)this);
    super.restoreState(args);
  }
  
  @Override
  public final void onResult(UserDataAPI$OperationResult result)
  {
    // Unfollows matter only in FOLLOWING mode, where the channel no longer belongs in the list.
    if ((result.type == UserDataAPI$OperationResult$Type.UNFOLLOW) && (this.dataType == MusicObject$DataType.FOLLOWING))
    {
      Iterator iterator = getAdapters().iterator();
      while (iterator.hasNext())
      {
        AbstractGridAndListViewAdapter<Channel> adapter = (AbstractGridAndListViewAdapter)iterator.next();
        // Items are matched by the result's item id as a String; for example, an itemId of 42
        // removes items whose id is "42".
        adapter.removeItemsById(String.valueOf(result.itemId));
        adapter.notifyDataSetChanged();
      }
    }
    else if ((result.type == UserDataAPI$OperationResult$Type.FOLLOW) && (this.dataType == MusicObject$DataType.FOLLOWING)) {
      // The channels are requested again, so the followed ones are filtered anew.
      reloadData();
    }
    if (this.placeholderView2 != null) {
      // 8 is View.GONE and 0 is View.VISIBLE. The blank slate shows only when the active adapter
      // has no filtered items, as after unfollowing the last followed channel.
      this.placeholderView2.setVisibility(getActiveAdapter().getFilteredItems().size() > 0 ? 8 : 0);
    }
  }
  
  @Override
  public final void onContentLoaded(ArrayList<Channel> items, int requestId)
  {
    if (this.dataType == MusicObject$DataType.FOLLOWING)
    {
      // Keep only the channels the user follows
      int i = 0;
      // i advances only when an item is kept, because remove(i) shifts the next item into index i.
      // For example, [followed, not, not, followed] loses index 1 twice and ends as two followed
      // channels.
      while (i < items.size()) {
        if (!MusicService.isFollowed(items.get(i))) {
          // The list passed in is changed in place.
          items.remove(i);
        } else {
          i++;
        }
      }
    }
    Iterator iterator = getAdapters().iterator();
    while (iterator.hasNext())
    {
      AbstractGridAndListViewAdapter<Channel> adapter = (AbstractGridAndListViewAdapter)iterator.next();
      // Every adapter from getAdapters gets the same, possibly filtered, items and is refreshed.
      adapter.addItems(items);
      adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public final void release()
  {
    super.release();
    // Follow and unfollow results stop reaching this view once it is released.
    UserDataFacade.removeOperationResultListener(this);
  }
  
  @Override
  public final void onSucceeded(int requestId)
  {
    // The base class handles success first; the placeholder check then reflects the items added by
    // onContentLoaded.
    super.onSucceeded(requestId);
    if (this.placeholderView2 != null) {
      this.placeholderView2.setVisibility(getActiveAdapter().getFilteredItems().size() > 0 ? 8 : 0);
    }
  }
}
