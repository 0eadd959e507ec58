package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.view.View;
import android.widget.AdapterView;

/**
 * <p>
 * Definition of click listener invoked in response to item click on concrete implementation of this base class.
 * </p>
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

    final AbstractGridAndListView listView;

    /**
     * Initializes an instance of {@link ListItemClickListener}.
     * 
     * @param listView
     *            An instance of {@link AbstractGridAndListView}
     */
    ListItemClickListener(final AbstractGridAndListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if(null != listView.cellClickListener) {
            final AbstractGridAndListViewAdapter adapter = listView.listView.getCurrentAdapter();
            // Positions below getViewType() are leading non-item rows; only positions inside the
            // filtered item range are turned into item clicks.
            if (null != adapter && position >= adapter.getViewType()
                    && position < adapter.getViewType() + adapter.getFilteredCount()) {
                // Subtracting the leading offset converts the list position into an index into the
                // adapter's items.
                listView.cellClickListener.onCellClick(adapter.getItem((position - adapter.getViewType())));
                if(null != listView.searchField) listView.searchField.hideKeyboard();
            }
        }
    }
}
