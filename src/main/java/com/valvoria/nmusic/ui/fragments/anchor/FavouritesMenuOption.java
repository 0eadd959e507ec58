/*
 * Favourites type option that is enabled in every state; the two ids pass straight to
 * FavouritesTypeOption.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

final class FavouritesMenuOption extends FavouritesTypeOption {
    final FavouritesFragment fragment;

    FavouritesMenuOption(FavouritesFragment favouritesFragment, int i, int i2) {
        super(favouritesFragment, i, i2);
        this.fragment = favouritesFragment;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
