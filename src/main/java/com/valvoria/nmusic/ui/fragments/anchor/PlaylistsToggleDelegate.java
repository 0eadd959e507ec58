/*
 * Delegate that takes PlaylistsFragment out of edit mode and tracks a screen view. It is always
 * enabled, always visible and has no badge.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class PlaylistsToggleDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final PlaylistsFragment playlistsFragment;

  PlaylistsToggleDelegate(PlaylistsFragment playlistsFragment) {
    this.playlistsFragment = playlistsFragment;
  }

  @Override
  public int onSelected() {
    int icon = 0;
    // Acts only while editing, so setEditMode receives false. It returns menu_item_edit after
    // leaving edit mode, or 0 when the fragment was not editing.
    if (playlistsFragment.isEditing()) {
      playlistsFragment.setEditMode(playlistsFragment, ! playlistsFragment.isEditing(), false);
      Analytics.getInstance().trackScreen(playlistsFragment.getView().getContext(), playlistsFragment.getScreenName(Analytics.Tag.SCREEN_NAME));
      icon = R.id.menu_item_edit;
    }
    return icon;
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
    return true;
  }
}
