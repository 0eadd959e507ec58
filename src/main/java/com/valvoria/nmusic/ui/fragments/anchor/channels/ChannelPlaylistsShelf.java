/*
 * Shows one channel's playlists on a shelf. The base PlaylistsShelf reads from the CHANNEL source
 * with all data types and is sized by the channel's playlist count. Each cell is filled by asking
 * MusicService to load that channel's playlists.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf$Delegate;

public class ChannelPlaylistsShelf
  extends PlaylistsShelf
{
  private Channel channel = null;
  
  public ChannelPlaylistsShelf(Context context, Channel channel, PlaylistsShelf$Delegate delegate)
  {
    // getPlaylistsCount is read before the field is set, so the channel must not be null.
    super(context, MusicObject$DataSource.CHANNEL, MusicObject$DataType.ALL, channel.getPlaylistsCount(), delegate);
    this.channel = channel;
  }
  
  @Override
  public final int getPageSize()
  {
    return 1009;
  }
  
  @Override
  protected final boolean hasItemAt(int cell)
  {
    // The shelf itself receives the loaded playlists, and the boolean from MusicService is
    // returned as this cell's answer.
    return MusicService.loadChannelPlaylists(this, this.channel, cell);
  }
}
