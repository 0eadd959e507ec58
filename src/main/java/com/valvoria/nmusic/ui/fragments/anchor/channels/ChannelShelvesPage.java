/*
 * Shows one playlists shelf per channel that has playlists, stacked in a LazyListView. The
 * channels come from the "channels" entry of a restored Bundle or, when that entry is absent, from
 * MusicService.loadChannels. The load callbacks clear the shelves on start and on failure, build
 * them in onContentLoaded and mark the page loaded on success. onCreateView must run before
 * restoreState or any callback, since they use the adapter and context it sets. A FOLLOWED sync
 * result refreshes the list so that each shelf's follow button is redrawn.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.ChannelContentDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult$SyncTarget;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;
import com.valvoria.ui.containers.scroll.LazyListView;

import java.util.ArrayList;
import java.util.Iterator;

public class ChannelShelvesPage
  extends MusicFragment<MusicObject>
  implements UserDataAPI$OperationResultListener, ChannelContentDelegate
{
  private LazyListView listView;
  private ChannelShelvesPage$ListAdapter adapter;
  /**
   * Set from the container in onCreateView; the shelves built later use it as their context.
   */
  private Context context;
  /**
   * Holds the channels currently shown. restoreState may replace this list with the restored one,
   * and saveState writes it under "channels".
   */
  private ArrayList<Channel> channels = new ArrayList<Channel>();
  /**
   * Starts false; onSucceeded sets it and onFailed clears it.
   */
  private boolean hasLoaded;
  
  public ChannelShelvesPage()
  {
    // The listener is registered at construction and on every restore, and removed in saveState.
    UserDataFacade.setOperationResultListener((UserDataAPI$OperationResultListener)this);
  }
  
  /**
   * Copies the given channels into this.channels, then appends a shelf for each channel that has
   * playlists. Shelves that already exist are kept, so callers that rebuild must clear
   * adapter.shelves first.
   */
  private void populateShelves(ArrayList<Channel> channels)
  {
    // When restoreState passes this.channels itself, clearing it would empty the list being read,
    // and no shelves would be built; the identity check skips the copy in that case.
    if (channels != this.channels) {
      this.channels.clear();
      this.channels.addAll(channels);
    }
    Iterator<Channel> iterator = channels.iterator();
    while (iterator.hasNext())
    {
      Channel channel = iterator.next();
      // Only channels that have playlists get a shelf
      if (channel.getPlaylistsCount() > 0)
      {
        // Each shelf gets its own playlists delegate bound to its channel, plus a new aux button
        // delegate bound to this page.
        ChannelPlaylistsShelf2 shelf = new ChannelPlaylistsShelf2(this.context, channel, new ChannelShelvesPagePlaylistsDelegate(this, channel), new ChannelShelvesPageAuxButtonDelegate(this));
        this.adapter.shelves.add(shelf);
        // Shelf state is read from the fragment arguments, not from the Bundle passed to
        // restoreState.
        shelf.restoreState(getArguments());
      }
    }
    // One notify after all shelves are added refreshes the list once.
    this.adapter.notifyDataSetChanged();
  }
  
  @Override
  public final String getTitle(Resources resources)
  {
    return resources.getString(R.string.lbl_drawer_item_channels);
  }
  
  @Override
  protected final String getScreenName(Analytics.Tag screenType)
  {
    String name = null;
    // Only SCREEN_NAME has a name; any other tag gives null.
    switch (screenType)
    {
    case SCREEN_NAME: 
      name = "Channels";
      break;
    }
    return name;
  }
  
  @Override
  public final String getSubtitle(Resources resources)
  {
    return null;
  }
  
  @Override
  public final void restoreState(Bundle args)
  {
    // Registered again on every restore, since saveState removes it.
    UserDataFacade.setOperationResultListener((UserDataAPI$OperationResultListener)this);
    // The entry is present only if saveState ran after a successful load.
    ArrayList channels = (ArrayList)args.getSerializable("channels");
    if (channels != null)
    {
      if (channels != this.channels) {
        // The restored list becomes the field, so populateShelves sees the same list and skips its
        // copy.
        this.channels = channels;
      }
      // Old shelves are dropped first, because populateShelves only appends.
      this.adapter.shelves.clear();
      populateShelves(channels);
    }
    else
    {
      // With no saved list, the channels are fetched again, with this page as delegate and its
      // hashCode as the request id.
      this.channels.clear();
      MusicService.loadChannels(MusicObject$DataType.ALL, this, hashCode());
    }
  }
  
  @Override
  public final void onStarted(int requestId)
  {
    // A new request clears the existing shelves before its results arrive.
    clearShelves();
  }
  
  /**
   * Calls reload on each shelf, drops every shelf from the adapter and refreshes the list. It does
   * nothing before onCreateView has created the adapter.
   */
  private void clearShelves()
  {
    if ((this.adapter != null) && (this.adapter.shelves != null))
    {
      Iterator iterator = this.adapter.shelves.iterator();
      while (iterator.hasNext())
      {
        AbstractShelf<?, ?> shelf = (AbstractShelf)iterator.next();
        shelf.reload();
      }
      this.adapter.shelves.clear();
      this.adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public final void onFailed(int reason)
  {
    // Clearing the flag keeps saveState from writing a channel list after a failed load.
    this.hasLoaded = false;
    clearShelves();
  }
  
  @Override
  public final void onSucceeded(int requestId)
  {
    this.hasLoaded = true;
    // The shelves already exist from onContentLoaded; this refreshes the list and asks the
    // LazyListView for a new layout pass.
    this.adapter.notifyDataSetChanged();
    this.listView.requestLayout();
  }
  
  @Override
  public final void saveState(Bundle args)
  {
    UserDataFacade.removeOperationResultListener(this);
    if ((this.adapter != null) && (this.adapter.shelves != null))
    {
      Iterator iterator = this.adapter.shelves.iterator();
      while (iterator.hasNext())
      {
        AbstractShelf<?, ?> shelf = (AbstractShelf)iterator.next();
        // Every shelf writes into the same Bundle as the page.
        shelf.saveState(args);
      }
    }
    // The "channels" key is written only after onSucceeded, which lets restoreState tell a full
    // reload from a restore.
    if (this.hasLoaded) {
      args.putSerializable("channels", this.channels);
    }
  }
  
  @Override
  public final void release()
  {
    // Stops sync results from reaching this page after release.
    UserDataFacade.removeOperationResultListener(this);
  }
  
  @Override
  public final MusicFragment$FragmentMenuOption[] getMenuOptions()
  {
    return null;
  }
  
  @Override
  public final void onContentLoaded(ArrayList<Channel> channels, int requestId)
  {
    // populateShelves also copies the list into this.channels, so a later saveState can write it.
    populateShelves(channels);
  }
  
  @Override
  public final void onResult(UserDataAPI$OperationResult result)
  {
    switch (result.target)
    {
    // Only a sync of followed items causes a refresh; the refresh makes getView call updateViews
    // on each shelf, which re-reads the follow state. Other results are ignored.
    case SYNC: 
      UserDataAPI$SynOperationResult syncResult = (UserDataAPI$SynOperationResult)result;
      if (syncResult.syncTarget == UserDataAPI$SynOperationResult$SyncTarget.FOLLOWED) {
        this.adapter.notifyDataSetChanged();
      }
      break;
    default:
      break;
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without attaching, since the fragment framework adds the returned view to the
    // container.
    View v = inflater.inflate(R.layout.channel_shelves, container, false);
    this.listView = ((LazyListView)v.findViewById(R.id.lazy_list_view_channels));
    // A new adapter replaces any earlier one, so shelves from an earlier view are not kept.
    this.adapter = new ChannelShelvesPage$ListAdapter();
    this.listView.setAdapter(this.adapter);
    // Needs a non-null container; the shelves built later use this context.
    this.context = container.getContext();
    return v;
  }
}
