/*
 * Click handler for the delete button in edit mode. It passes the active adapter's selection
 * through the edition delegate's filterRemovable and removes only what comes back.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.view.View;


/**
 * Deletes the selected items of the active adapter, as far as the edition delegate allows.
 */
final class DeleteButtonClickListener implements View.OnClickListener {

    /**
     * The list view whose adapter, delegate and removal are used on each click.
     */
    final AbstractGridAndListView listView;

    DeleteButtonClickListener(final AbstractGridAndListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(final View view) {
        final AbstractGridAndListViewAdapter adapter = listView.getActiveAdapter();
        // Does nothing when there is no adapter, no delegate or no selection list. An empty
        // selection still reaches the delegate.
        if (null == adapter || null == listView.editionDelegate || null == adapter.getSelectedItems()) return;
        // The selection is passed as returned by the adapter, without a copy.
        listView.removeItems(listView.editionDelegate.filterRemovable(adapter.getSelectedItems()));
    }
}
