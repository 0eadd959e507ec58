/*
 * Acts as the list's real long click listener. It clears scrollHandled and forwards only in
 * PULL_TO_FILTER or FILTERING state, with the position shifted past the headers.
 */
package com.valvoria.ui.containers.scroll;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickForwarder implements AdapterView.OnItemLongClickListener {
    final PullToFilterListView owner;
    ItemLongClickForwarder(PullToFilterListView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
                                         int position, long id) {
        owner.scrollHandled = false;
        if (owner.itemLongClickListener != null
                && (owner.state == PullToFilterListView.State.PULL_TO_FILTER
                || owner.state == PullToFilterListView.State.FILTERING)) {

            return owner.itemLongClickListener.onItemLongClick(parent, view,
                    position - owner.getHeaderViewsCount(), id);
        } else
            return false;
    }
}
