/*
 * Counterpart of the enter-edit delegate: it turns the history fragment's edit mode off, notifies
 * the fragment, records a screen view and returns menu_item_edit as the next item.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption$Delegate;

final class HistoryExitEditDelegate implements MusicFragment$FragmentMenuOption$Delegate {
    final HistoryFragment historyFragment;

    HistoryExitEditDelegate(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int onSelected() {
        // Outside edit mode the call changes nothing and returns 0.
        if (historyFragment.isEditing()) {
            // isEditing() was true, so this passes false; the mode is read again on the next line
            // so the fragment sees the new state.
            historyFragment.setEditionDelegate(historyFragment, !historyFragment.isEditing(), false);
            historyFragment.onEditModeChanged(historyFragment.isEditing());
            com.valvoria.nmusic.Analytics.getInstance().trackScreen(historyFragment.getView().getContext(), historyFragment.getScreenName(com.valvoria.nmusic.Analytics.Tag.SCREEN_NAME));
            return R.id.menu_item_edit;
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
