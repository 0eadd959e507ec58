/*
 * Shows one channel's videos in a single-row covers shelf. The base shelf is created with a null
 * data source and the VIDEOS data type. Cells are requested through
 * MusicService.loadChannelVideos, with this shelf as the TrackContentDelegate. Each loaded batch
 * is appended to the shelf's adapter, which createAdapter builds as a VideosShelfAdapter; items
 * are reported as TRACK objects, and no placeholder view is created.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.anchor.videos.VideosShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.views.CoversShelf;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

import java.util.ArrayList;

public class ChannelVideosShelf
  extends CoversShelf
  implements TrackContentDelegate
{
  /**
   * Set once in the constructor; every cell load uses it.
   */
  private final Channel channel;
  
  public ChannelVideosShelf(Context context, Channel channel, int itemsPerRow, ChannelVideosShelf$Delegate delegate)
  {
    super(ChannelVideosShelf.class.getSimpleName(), context, null, MusicObject$DataType.VIDEOS, itemsPerRow, delegate);
    this.channel = channel;
  }
  
  @Override
  public final int getPageSize()
  {
    return 1011;
  }
  
  @Override
  public final AbstractPlaceholderView createPlaceholder(Context context)
  {
    // No placeholder view is created for this shelf.
    return null;
  }
  
  @Override
  public final String getTitle(Resources res)
  {
    return res.getString(R.string.lbl_shelf_videos);
  }
  
  /**
   * Each batch is added to what is already there rather than replacing it, and the adapter is
   * notified once per batch. The casts need the adapter from createAdapter to be a
   * CoversShelfAdapter.
   */
  @Override
  public final void onContentLoaded(ArrayList<Track> list, int requestId)
  {
    ((CoversShelfAdapter)this.listAdapter).addAll(list);
    ((CoversShelfAdapter)this.listAdapter).notifyDataSetChanged();
  }
  
  @Override
  protected final boolean hasItemAt(int cell)
  {
    // The argument order differs from loadChannelPlaylists: the channel comes first, then the
    // delegate, then the cell.
    return MusicService.loadChannelVideos(this.channel, this, cell);
  }
  
  @Override
  public final String getSeeAllText(Resources resources)
  {
    return resources.getString(R.string.lbl_shelf_see_all);
  }
  
  @Override
  public final MusicObject$MusicObjectType getMusicObjectType()
  {
    // Matches the Track items that the delegate and content callbacks carry.
    return MusicObject$MusicObjectType.TRACK;
  }
  
  @Override
  protected final int getRowCount()
  {
    // The shelf always has exactly one row.
    return 1;
  }
  
  @Override
  protected final ListAdapter createAdapter()
  {
    String key = this.key;
    getContext();
    MusicObject$DataSource dataSource = this.dataSource;
    // A new VideosShelfAdapter is built from the shelf's key and data source fields.
    return new VideosShelfAdapter(key, dataSource);
  }
}
