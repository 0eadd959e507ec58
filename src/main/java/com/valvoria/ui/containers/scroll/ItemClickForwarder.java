/*
 * Acts as the list's real item click listener. It clears scrollHandled and passes clicks to the
 * caller's listener only in PULL_TO_FILTER or FILTERING state.
 */
package com.valvoria.ui.containers.scroll;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final PullToFilterListView owner;
    ItemClickForwarder(PullToFilterListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        owner.scrollHandled = false;
        if (owner.itemClickListener != null
                && (owner.state == PullToFilterListView.State.PULL_TO_FILTER
                || owner.state == PullToFilterListView.State.FILTERING)) {

            // The position is shifted past the header views. With one header, a tap at position 1
            // reaches the caller as 0.
            owner.itemClickListener.onItemClick(parent, view,
                    position - owner.getHeaderViewsCount(), id);
        }
    }
}
