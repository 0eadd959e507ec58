package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

/**
 * See-all menu entry for genres; always available.
 */
final class GenresSeeAllMenuOption extends MusicFragment$FragmentMenuOption {
    final GenresFragment fragment;

    GenresSeeAllMenuOption(GenresFragment genresFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
        // The field is set before super so it is assigned if the base constructor queries this
        // option.
        this.fragment = genresFragment;
        super(R.id.menu_item_see_all, delegate);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }
}
