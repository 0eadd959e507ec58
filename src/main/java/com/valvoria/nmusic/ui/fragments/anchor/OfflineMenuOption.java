/*
 * Edit menu item (R.id.menu_item_edit) for OfflineFragment. Selection is handled by the supplied
 * delegate, and isEnabled reports true in every state.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class OfflineMenuOption extends MusicFragment$FragmentMenuOption {
  final OfflineFragment offlineFragment;

  OfflineMenuOption(OfflineFragment offlineFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
    super(R.id.menu_item_edit, delegate);
    this.offlineFragment = offlineFragment;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
