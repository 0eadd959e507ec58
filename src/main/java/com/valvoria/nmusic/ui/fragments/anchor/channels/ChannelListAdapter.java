/*
 * Adapts channels for the list form of the channels view. The constructor keys the base adapter by
 * this class's simple name, and rows are built by a ChannelListAdapterViewFactory tied to this
 * adapter. Each item's image is the channel's wide image from MusicService.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

/**
 * List adapter for channels; rows come from the view factory returned by createViewFactory and are never
 * selectable.
 */
public class ChannelListAdapter
    extends AbstractListViewAdapter
{
  public ChannelListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<Channel> cellClickListener, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxType, boolean updateEnabled, boolean hasCoversOverlay)
  {
    // The key is the class's simple name, so every instance of this adapter passes the same key to
    // the base class.
    super(context, ChannelListAdapter.class.getSimpleName(), dataSource, dataType, cellClickListener, editable, auxType, updateEnabled, hasCoversOverlay);
  }
  
  @Override
  protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Channel> createRowFactory()
  {
    // A new factory is made on each call, and it holds a reference back to this adapter.
    return new ChannelListAdapterViewFactory(this);
  }
  
  @Override
  protected final boolean canSelectItem(MusicObject musicObject)
  {
    return false;
  }
  
  @Override
  protected final String getItemImageUrl(MusicObject musicObject)
  {
    // Every item uses the wide image variant; the cast assumes only Channel objects are shown.
    return MusicService.getWideImageUrl((Channel)musicObject);
  }
}
