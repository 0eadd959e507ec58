/*
 * Builds one channel row in the channels list. The row's layout comes from LayoutSelector, the
 * inherited title view shows only the channel's name, and a row can be selected only when
 * MusicService reports its channel as followed.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;

public class ChannelListAdapter$ChannelRow
  extends AbstractListViewAdapter$ListRow
{
  public ChannelListAdapter$ChannelRow(ChannelListAdapter channelListAdapter, Context context, AbstractGridAndListViewAdapter$EAuxButtonType auxType, AbstractGridAndListViewAdapter$OnCellItemClickListener cellClickListener, AbstractListViewAdapter listAdapter, boolean updateEnabled)
  {
    // Passes the layout chosen by the shared LayoutSelector, the click listener, the owning list
    // adapter, the aux button type and the update flag to ListRow, in the order that constructor
    // takes them.
    super(context, LayoutSelector.getInstance().getLayout(2), cellClickListener, listAdapter, auxType, updateEnabled);
  }
  
  @Override
  protected final int getLayoutResId()
  {
    return R.attr.mg_selector_dbi_mobile_details_btn_follow_channel_icon;
  }
  
  @Override
  protected final void bindRowDetails(Context context, int cell, MusicObject musicObject, boolean updateEnabled)
  {
    // The cast assumes every bound object is a Channel; any other MusicObject type throws
    // ClassCastException here.
    Channel channel = (Channel)musicObject;
    // A null musicObject casts to a null Channel, so the title is cleared instead of throwing.
    this.titleView.setText(channel != null ? channel.getName() : null);
  }
  
  @Override
  protected final boolean canSelectItem(MusicObject musicObject)
  {
    // ChannelListAdapter.canSelectItem always returns false, but a row is selectable exactly when
    // its channel is followed.
    return MusicService.isFollowed((Channel)musicObject);
  }
}
