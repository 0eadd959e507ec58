/*
 * Menu delegate for the genres fragment. It shows no badge, stays visible and enabled in every
 * state, and on selection tells the fragment that created it to show all genres.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

/**
 * Delegate for the genres see-all action.
 */
final class GenresMenuDelegate2 implements MusicFragment$FragmentMenuOption$Delegate {
    final GenresFragment fragment;

    GenresMenuDelegate2(GenresFragment genresFragment) {
        this.fragment = genresFragment;
    }

    @Override
    public final int getBadgeResId() {
        return 0;
    }

    @Override
    public final boolean isAlwaysVisible() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int onSelected() {
        // Shows all genres; the returned 0 carries no result.
        this.fragment.showAll();
        return 0;
    }
}
