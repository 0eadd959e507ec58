/*
 * Edit-selected menu item for the favourites screen, bound to menu_item_edit_selected and to the
 * delegate passed in; it is enabled only while the fragment reports that it is editing.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;

final class FavouritesEditMenuOption extends MusicFragment$FragmentMenuOption {
    final FavouritesFragment fragment;

    FavouritesEditMenuOption(FavouritesFragment favouritesFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
        super(R.id.menu_item_edit_selected, delegate);
        this.fragment = favouritesFragment;
    }

    /**
     * The fragment is asked on each check, so the item follows the editing state without being
     * rebuilt.
     */
    @Override
    public final boolean isEnabled() {
        return this.fragment.isEditing();
    }
}
