/*
 * Delegate for one favourites type tab, chosen by the tabIndex fixed at construction. When picked,
 * it selects that tab, sets the fragment's contentType to the matching music object type and
 * tracks a screen view. It is always enabled, always visible and shows no badge.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class FavouritesTypeDelegate implements MusicFragment$FragmentMenuOption$Delegate {
  final FavouritesFragment favouritesFragment;
  final int tabIndex;

  FavouritesTypeDelegate(FavouritesFragment favouritesFragment, int tabIndex) {
    this.favouritesFragment = favouritesFragment;
    this.tabIndex = tabIndex;
  }

  @Override
  public int onSelected() {
    favouritesFragment.setSelectedTab(tabIndex);
    // The mapping is 0 ALBUM, 1 PLAYLIST, 2 TRACK and 3 ARTIST; for example, tabIndex 2 gives
    // TRACK, while 4 or -1 sets contentType to null.
    switch (tabIndex) {
      case 0:
        favouritesFragment.contentType = MusicObject$MusicObjectType.ALBUM;
        break;
      case 1:
        favouritesFragment.contentType = MusicObject$MusicObjectType.PLAYLIST;
        break;
      case 2:
        favouritesFragment.contentType = MusicObject$MusicObjectType.TRACK;
        break;
      case 3:
        favouritesFragment.contentType = MusicObject$MusicObjectType.ARTIST;
        break;
      default:
        favouritesFragment.contentType = null;
        break;
    }
    // Tracking comes after the switch, so the screen name is read once both the selected tab and
    // contentType have been updated.
    Analytics.getInstance().trackScreen(favouritesFragment.getView().getContext(), favouritesFragment.getScreenName(Analytics.Tag.SCREEN_NAME));
    return 0;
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
