/*
 * Listens to one adapter's edit state for its list view. As the selection changes, it relabels the
 * delete button and enables it only while something is selected, and it answers move requests by
 * asking the edition delegate whether this adapter may be edited.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;

/**
 * Keeps the delete button's label and enabled state in step with the adapter's selection and asks
 * the edition delegate whether items may be moved.
 */
final class EditStateChangeListener implements AbstractGridAndListViewAdapter$EditStateListener {

    final AbstractGridAndListView listView;

    final Context context;

    /**
     * The adapter whose selection and editability this listener reports on.
     */
    final AbstractGridAndListViewAdapter adapter;

    EditStateChangeListener(final AbstractGridAndListView listView, final Context context, final AbstractGridAndListViewAdapter adapter) {
        this.listView = listView;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onSelectionCountChanged(final int count) {
        if (count > 0) {
            // With a selection, the label comes from the "true" resource formatted with the count;
            // for example, 3 selected items gives getString(res, 3).
            listView.deleteButton.setText(context.getString(listView.getDeleteButtonTextRes(true), count));
        } else {
            // Without a selection, the plain "false" label is set, with no count.
            listView.deleteButton.setText(listView.getDeleteButtonTextRes(false));
        }
        // The same count decides the label and the enabled state, so the two cannot disagree.
        listView.deleteButton.setEnabled(count > 0);
    }

    @Override
    public boolean canMovePosition(final int position) {
        // Every position gets the same answer, and no delegate means no moves.
        return null != listView.editionDelegate && listView.editionDelegate.isAdapterEditable(adapter);
    }

    @Override
    public void onEditStateChanged() {
        // Reads the selection directly, so a null or empty selection disables the button.
        listView.deleteButton.setEnabled(null != adapter.getSelectedItems() && !adapter.getSelectedItems().isEmpty());
    }
}
