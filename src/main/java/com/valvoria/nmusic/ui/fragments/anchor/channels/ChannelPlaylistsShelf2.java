/*
 * Shows a channel playlists shelf that also titles its header with the channel's name and shows a
 * follow button. The button's selected state mirrors MusicService.isFollowed: it is set when the
 * shelf is built and set again each time updateViews rebuilds the shelf's views. Clicks go to a
 * ChannelFollowClickListener that is given the aux button delegate and the channel. Playlist cells
 * load the same way as in ChannelPlaylistsShelf.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf$Delegate;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;
import com.valvoria.ui.widgets.NinePatchButton;

public class ChannelPlaylistsShelf2
  extends PlaylistsShelf
{
  private Channel channel = null;
  /**
   * Kept as a field so that updateViews can refresh its selected state after construction.
   */
  final NinePatchButton followButton;
  
  public ChannelPlaylistsShelf2(Context context, Channel channel, PlaylistsShelf$Delegate delegate, ChannelShelvesPage$AuxButtonDelegate auxButtonDelegate)
  {
    super(context, MusicObject$DataSource.CHANNEL, MusicObject$DataType.ALL, channel.getPlaylistsCount(), delegate);
    this.channel = channel;
    ((TextView)((ViewGroup)findViewById(R.id.shelf_header_layout)).findViewById(R.id.text_view_title)).setText(this.channel.getName());
    this.followButton = ((NinePatchButton)findViewById(R.id.nine_patch_button_follow));
    // 0 is View.VISIBLE.
    this.followButton.setVisibility(0);
    // With parent-state duplication off, the button does not take the pressed or selected state of
    // the shelf, so its selected look reflects only the follow state.
    this.followButton.setDuplicateParentStateEnabled(false);
    // The selected state starts as the channel's current follow state.
    this.followButton.setSelected(MusicService.isFollowed(this.channel));
    this.followButton.setOnClickListener(new ChannelFollowClickListener(this, auxButtonDelegate, channel));
  }
  
  @Override
  public final int getPageSize()
  {
    return 1009;
  }
  
  @Override
  public final String getTitle(Resources resources)
  {
    // Falls back to the base title when no channel is set.
    return this.channel != null ? this.channel.getName() : super.getTitle(resources);
  }
  
  @Override
  protected final boolean hasItemAt(int cell)
  {
    // Same cell loading as ChannelPlaylistsShelf, with this shelf as the receiver of the
    // playlists.
    return MusicService.loadChannelPlaylists(this, this.channel, cell);
  }
  
  @Override
  public final AbstractShelf<Playlist, CoversShelfAdapter<Playlist>> updateViews(Context context)
  {
    AbstractShelf<Playlist, CoversShelfAdapter<Playlist>> localAbstractShelf = super.updateViews(context);
    // Re-reading the follow state on every view update keeps the button in step after a follow or
    // unfollow. For example, a FOLLOWED sync makes ChannelShelvesPage notify its adapter, whose
    // getView calls this method.
    this.followButton.setSelected(MusicService.isFollowed(this.channel));
    return localAbstractShelf;
  }
}
