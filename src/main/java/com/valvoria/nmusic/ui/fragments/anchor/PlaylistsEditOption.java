/*
 * Edit menu item (R.id.menu_item_edit) for PlaylistsFragment, enabled only while the fragment is
 * not editing; selection is handled by the supplied delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class PlaylistsEditOption extends MusicFragment$FragmentMenuOption {
  final PlaylistsFragment playlistsFragment;

  PlaylistsEditOption(PlaylistsFragment playlistsFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
    super(R.id.menu_item_edit, delegate);
    this.playlistsFragment = playlistsFragment;
  }

  @Override
  public boolean isEnabled() {
    // This is the exact opposite of PlaylistsSelectOption, which is enabled only while editing.
    return ! playlistsFragment.isEditing();
  }

}
