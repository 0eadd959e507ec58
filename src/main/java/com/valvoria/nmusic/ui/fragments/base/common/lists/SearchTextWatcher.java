package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * <p>
 * Definition of a text changed listener invoked in response to text change on concrete implementation of this base class .
 * </p>
 */
final class SearchTextWatcher implements TextWatcher {

    final AbstractGridAndListView<?> listView;
    
    final Context context;

    /**
     * Initializes an instance of {@link SearchTextWatcher}.
     * 
     * @param listView
     *            An instance of {@link AbstractGridAndListView}
     */
    SearchTextWatcher(final AbstractGridAndListView listView, final Context context) {
        this.listView = listView;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    	
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    	
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // The filter text is stored on the view before being applied, so every adapter and
        // getFooterText see the same value.
        listView.filterText = editable.toString();
        for (final AbstractGridAndListViewAdapter adapter : listView.getAdapters()) {
            adapter.setFilter(listView.filterText);
            final int itemCount = adapter.getItemCount();
            // A non-empty filter that matches nothing shows the footer text as a message; an empty
            // filter never shows it.
            if (adapter.getCount() == 0 && listView.filterText.length() > 0) {
                if (null != context) {
                    final String filterMessage = listView.getFooterText(context);
                    if (null != filterMessage) adapter.showLoadingMessage(filterMessage);
                }
            } else if (itemCount > 0) adapter.hideLoadingMessage();
        }
    }
}
