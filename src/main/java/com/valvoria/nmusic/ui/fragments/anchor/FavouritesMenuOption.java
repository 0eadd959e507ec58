package com.valvoria.nmusic.ui.fragments.anchor;

final class FavouritesMenuOption extends FavouritesTypeOption {
    final FavouritesFragment fragment;

    /**
     * The two ints are passed through unchanged to FavouritesTypeOption.
     */
    FavouritesMenuOption(FavouritesFragment favouritesFragment, int i, int i2) {
        this.fragment = favouritesFragment;
        super(favouritesFragment, i, i2);
    }

    @Override
    public final boolean isAvailable() {
        // Always offered, whatever the editing state.
        return true;
    }
}
