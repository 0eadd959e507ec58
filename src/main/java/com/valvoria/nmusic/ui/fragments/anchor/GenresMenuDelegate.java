/*
 * Menu delegate for the genres fragment: selecting the option asks the fragment to show its
 * preferred genres, and the option reports itself enabled and always visible with no badge.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class GenresMenuDelegate implements MusicFragment$FragmentMenuOption$Delegate {
    final GenresFragment genresFragment;

    GenresMenuDelegate(GenresFragment genresFragment) {
        this.genresFragment = genresFragment;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int onSelected() {
        genresFragment.showPreferred();
        // Returns 0 after showing, so no follow-up menu item id is given back, unlike the history
        // edit delegates.
        return 0;
    }

    @Override
    public final int getBadgeResId() {
        return 0;
    }

    @Override
    public final boolean isAlwaysVisible() {
        return true;
    }
}
