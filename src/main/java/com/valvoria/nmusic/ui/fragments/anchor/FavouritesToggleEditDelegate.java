/*
 * Delegate that takes FavouritesFragment out of edit mode, brings the content view in line with it
 * and tracks a screen view. It is always enabled, always visible and shows no badge.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class FavouritesToggleEditDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final FavouritesFragment favouritesFragment;

  FavouritesToggleEditDelegate(FavouritesFragment favouritesFragment) {
    this.favouritesFragment = favouritesFragment;
  }

  @Override
  public int onSelected() {
    int icon = 0;
    // Acts only while editing, so setEditMode receives false. It returns menu_item_edit once edit
    // mode has been left, or 0 when the fragment was not editing and nothing changed.
    if (favouritesFragment.isEditing()) {
      favouritesFragment
        .setEditMode(favouritesFragment, !favouritesFragment.isEditing());
      favouritesFragment.contentView.setEditing(favouritesFragment.isEditing());
      Analytics.getInstance().trackScreen(favouritesFragment.getView().getContext(), favouritesFragment.getScreenName(Analytics.Tag.SCREEN_NAME));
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
