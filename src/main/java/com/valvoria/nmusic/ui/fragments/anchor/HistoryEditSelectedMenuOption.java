/*
 * Menu item bound to menu_item_edit_selected with a caller-supplied delegate; it is enabled only
 * while the history fragment is in edit mode, so exactly one of it and HistoryEditMenuOption is
 * enabled at a time.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

/*
 * History edit mode - Edit
 */
final class HistoryEditSelectedMenuOption extends MusicFragment$FragmentMenuOption {
    final HistoryFragment historyFragment;

    HistoryEditSelectedMenuOption(HistoryFragment historyFragment, MusicFragment$FragmentMenuOption$Delegate delegate) {
        super(R.id.menu_item_edit_selected, delegate);
        this.historyFragment = historyFragment;
    }

    @Override
    public final boolean isEnabled() {
        return historyFragment.isEditing();
    }
}
