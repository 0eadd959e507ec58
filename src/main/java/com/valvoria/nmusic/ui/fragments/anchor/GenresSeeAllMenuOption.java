/*
 * See-all menu item for the genres screen, bound to menu_item_see_all. It is enabled at all times
 * and leaves what happens on selection to the delegate passed in.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class GenresSeeAllMenuOption extends MusicFragment$FragmentMenuOption {
    final GenresFragment fragment;

    GenresSeeAllMenuOption(GenresFragment genresFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
        super(R.id.menu_item_see_all, delegate);
        this.fragment = genresFragment;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
