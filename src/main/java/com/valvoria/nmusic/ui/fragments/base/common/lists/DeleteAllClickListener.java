package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.view.View;

import java.util.ArrayList;

/**
 * Offers every item of the active adapter to the edition delegate's filterRemovable, which decides
 * what is cleared, and removes what it returns.
 */
final class DeleteAllClickListener implements View.OnClickListener {

    final AbstractGridAndListView listView;

    DeleteAllClickListener(final AbstractGridAndListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(final View view) {
        final AbstractGridAndListViewAdapter adapter = listView.getActiveAdapter();
        if (null == adapter || null == listView.editionDelegate) return;
        listView.removeItems(listView.editionDelegate.filterRemovable(new ArrayList(adapter.getFilteredItems())));
    }
}
