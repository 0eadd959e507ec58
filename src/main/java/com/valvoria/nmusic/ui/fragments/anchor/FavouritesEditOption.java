/*
 * Edit menu item (R.id.menu_item_edit) for FavouritesFragment. It is enabled only while the
 * fragment is not editing, so it turns off once edit mode is on; the supplied delegate handles
 * selection.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class FavouritesEditOption extends MusicFragment$FragmentMenuOption {
  final FavouritesFragment favouritesFragment;

  FavouritesEditOption(FavouritesFragment favouritesFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
    super(R.id.menu_item_edit, delegate);
    this.favouritesFragment = favouritesFragment;
  }

  @Override
  public boolean isEnabled() {
    return ! favouritesFragment.isEditing();
  }

}
