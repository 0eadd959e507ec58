/*
 * Menu item for the genres screen, bound to menu_item_see_preferred with a caller-supplied
 * delegate and enabled regardless of any fragment state, unlike the history edit options.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

/*
 * Genres menu option - See Preferred
 */
final class SeePreferredMenuOption extends MusicFragment$FragmentMenuOption {
    final GenresFragment genresFragment;

    SeePreferredMenuOption(GenresFragment genresFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
        super(R.id.menu_item_see_preferred, delegate);
        this.genresFragment = genresFragment;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
