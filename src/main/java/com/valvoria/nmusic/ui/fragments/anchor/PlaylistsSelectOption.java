/*
 * Menu item bound to R.id.menu_item_edit_selected for PlaylistsFragment. It is enabled only while
 * the fragment is editing, so it is off in exactly the states where PlaylistsEditOption is on.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class PlaylistsSelectOption extends MusicFragment$FragmentMenuOption {
  final PlaylistsFragment playlistsFragment;

  PlaylistsSelectOption(PlaylistsFragment playlistsFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
    super(R.id.menu_item_edit_selected, delegate);
    this.playlistsFragment = playlistsFragment;
  }

  @Override
  public boolean isEnabled() {
    return playlistsFragment.isEditing();
  }
}
