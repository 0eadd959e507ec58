/*
 * Base class for the favourites type menu items. Each subclass supplies a tab index and a menu id,
 * and the constructor builds a FavouritesTypeDelegate for that index, so selecting the item sets
 * the matching tab and content type.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;

abstract class FavouritesTypeOption extends MusicFragment$FragmentMenuOption {
  final FavouritesFragment favouritesFragment;

  public FavouritesTypeOption(FavouritesFragment favouritesFragment, int index, int id) {
    super(id, new FavouritesTypeDelegate(favouritesFragment, index));
    this.favouritesFragment = favouritesFragment;
  }
}
