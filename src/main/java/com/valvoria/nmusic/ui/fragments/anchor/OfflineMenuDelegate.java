/*
 * Edit delegate for OfflineFragment: selecting it opens the offline edition through the activity
 * model of the host, which must be a MainActivity or the cast throws ClassCastException. It is
 * always enabled and shows no badge.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class OfflineMenuDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final OfflineFragment offlineFragment;

  OfflineMenuDelegate(OfflineFragment offlineFragment) {
    this.offlineFragment = offlineFragment;
  }

  @Override
  public int onSelected() {
    ((MainActivity) offlineFragment.getActivity()).getActivityModel().showOfflineEdition();
    // Returned in every case, with no check of the current state first.
    return R.id.menu_item_edit_selected;
  }

  @Override
  public int getBadgeResId() {
    return 0;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isAlwaysVisible() {
    // The item is shown only while the fragment has offline entries.
    return offlineFragment.hasOfflineEntries;
  }
}
