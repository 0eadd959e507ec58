/*
 * Menu delegate that switches the history fragment into edit mode, notifies the fragment of the
 * change, records a screen view and returns the id of the menu item to show next.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

/*
 * HISTORY fragment delegate
 */
final class HistoryEnterEditDelegate implements MusicFragment$FragmentMenuOption$Delegate {
    final HistoryFragment historyFragment;

    HistoryEnterEditDelegate(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int onSelected() {
        // When the fragment is already editing, nothing changes and 0 is returned.
        if (!historyFragment.isEditing()) {
            // Since isEditing() was false here, !isEditing() passes true and turns edit mode on;
            // the state is read again afterwards so onEditModeChanged gets the new value.
            historyFragment.setEditionDelegate(historyFragment, !historyFragment.isEditing(), false);
            historyFragment.onEditModeChanged(historyFragment.isEditing());
            com.valvoria.nmusic.Analytics.getInstance().trackScreen(historyFragment.getView().getContext(), historyFragment.getScreenName(com.valvoria.nmusic.Analytics.Tag.SCREEN_NAME));
            return R.id.menu_item_edit_selected;
        }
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
