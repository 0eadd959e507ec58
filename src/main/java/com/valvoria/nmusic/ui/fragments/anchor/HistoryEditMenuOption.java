/*
 * Menu item for the history screen's edit command, bound to menu_item_edit with a caller-supplied
 * delegate; it is enabled only while the fragment is not in edit mode, the mirror of
 * HistoryEditSelectedMenuOption.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class HistoryEditMenuOption extends MusicFragment$FragmentMenuOption {
    final HistoryFragment historyFragment;

    HistoryEditMenuOption(HistoryFragment historyFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
        super(R.id.menu_item_edit, delegate);
        this.historyFragment = historyFragment;
    }

    @Override
    public final boolean isEnabled() {
        return !historyFragment.isEditing();
    }
}
