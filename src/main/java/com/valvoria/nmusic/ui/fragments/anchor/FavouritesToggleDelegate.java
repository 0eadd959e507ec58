/*
 * Delegate that switches FavouritesFragment into edit mode, brings the content view in line with
 * it and tracks a screen view. It is always enabled, always visible and shows no badge.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class FavouritesToggleDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final FavouritesFragment favouritesFragment;

  FavouritesToggleDelegate(FavouritesFragment favouritesFragment) {
    this.favouritesFragment = favouritesFragment;
  }

  @Override
  public int onSelected() {
    int icon = 0;
    // Acts only when not editing, so setEditMode receives true, and the content view then gets
    // whatever isEditing() reports afterwards. It returns menu_item_edit_selected after the
    // switch, or 0 when the fragment was already editing and nothing was done.
    if (!favouritesFragment.isEditing()) {
      favouritesFragment
        .setEditMode(favouritesFragment, !favouritesFragment.isEditing());
      favouritesFragment.contentView.setEditing(favouritesFragment.isEditing());
      Analytics.getInstance().trackScreen(favouritesFragment.getView().getContext(), favouritesFragment.getScreenName(Analytics.Tag.SCREEN_NAME));
      icon = R.id.menu_item_edit_selected;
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
