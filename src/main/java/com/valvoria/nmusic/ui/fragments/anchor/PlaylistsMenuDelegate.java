package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class PlaylistsMenuDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final PlaylistsFragment playlistsFragment;

  PlaylistsMenuDelegate(PlaylistsFragment playlistsFragment) {
    this.playlistsFragment = playlistsFragment;
  }

  @Override
  public int onSelected() {
    int icon = 0;
    // Only enters edit mode; when already editing it does nothing and returns 0, so a repeated tap
    // never toggles edit mode back off.
    if (! playlistsFragment.isEditMode()) {
      playlistsFragment.setEditMode(playlistsFragment, ! playlistsFragment.isEditMode(), false);
      // The content view is synced from the fragment's flag after setting it, so both agree on the
      // new state.
      playlistsFragment.contentView.setEditing(playlistsFragment.isEditMode());
      Analytics.getInstance().trackScreen(playlistsFragment.getView().getContext(),
        playlistsFragment.getScreenName(Analytics.Tag.SCREEN_NAME));
      // Tells the menu to swap in the selected-edit item now that editing is on.
      icon = R.id.menu_item_edit_selected;
    }
    return icon;
  }

  @Override
  public int onDeselected() {
    return 0;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isVisible() {
    return true;
  }
}
