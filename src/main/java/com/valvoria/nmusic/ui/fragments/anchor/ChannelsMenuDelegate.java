/*
 * Menu delegate that, when picked, asks the owning ChannelsFragment to show every channel through
 * showAll(). It reports itself as enabled, always visible and without a badge (0).
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class ChannelsMenuDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final ChannelsFragment channelsFragment;

  ChannelsMenuDelegate(ChannelsFragment channelsFragment) {
    this.channelsFragment = channelsFragment;
  }

  @Override
  public int onSelected() {
    channelsFragment.showAll();
    // Returns 0 in every case, unlike the edit delegates that return a menu id after switching
    // mode.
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
