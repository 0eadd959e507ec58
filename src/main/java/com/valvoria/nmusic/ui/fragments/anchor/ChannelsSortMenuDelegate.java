/*
 * Menu delegate that, when picked, calls showPreferred() on the owning ChannelsFragment and then
 * returns 0. It is always enabled, always visible and has no badge (0).
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class ChannelsSortMenuDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final ChannelsFragment channelsFragment;

  ChannelsSortMenuDelegate(ChannelsFragment channelsFragment) {
    this.channelsFragment = channelsFragment;
  }

  @Override
  public int onSelected() {
    channelsFragment.showPreferred();
    return 0;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public int getBadgeResId() {
    return 0;
  }

  @Override
  public boolean isAlwaysVisible() {
    return true;
  }
}
