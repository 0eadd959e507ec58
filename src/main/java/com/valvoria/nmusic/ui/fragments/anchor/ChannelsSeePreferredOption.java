/*
 * Menu option bound to R.id.menu_item_see_preferred, with selection handled by the supplied
 * delegate; isEnabled is overridden to report true in every state, so this class never disables
 * the item.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class ChannelsSeePreferredOption extends MusicFragment$FragmentMenuOption {
  final ChannelsFragment channelsFragment;

  ChannelsSeePreferredOption(ChannelsFragment channelsFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
    super(R.id.menu_item_see_preferred, delegate);
    this.channelsFragment = channelsFragment;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
