/*
 * On each data-set change, shows the list view's empty message when the adapter has no items and
 * hides it otherwise.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

final class DataSetChangedHandler implements AbstractGridAndListViewAdapter$DataSetChangedListener {

    final AbstractGridAndListView listView;

    final AbstractGridAndListViewAdapter adapter;

    DataSetChangedHandler(final AbstractGridAndListView listView, final AbstractGridAndListViewAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public void onDataSetChanged() {
        if(adapter.getItemCount() == 0) {
            final String emptyMessage = listView.getEmptyMessage(listView.listView.getContext());
            // A null message leaves the adapter untouched, so neither show nor hide is called.
            if(null != emptyMessage) adapter.showEmptyMessage(emptyMessage);
        } else adapter.hideEmptyMessage();
    }
}
