/*
 * Forwards each list scroll event to the owner's callback. The visible range is passed on every
 * time, and when a first child row exists a page index is also passed on. Scroll state changes are
 * ignored.
 */
package com.valvoria.ui.widgets.scroll;

import android.view.View;
import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {

    final ScrollSync owner;

    ScrollListener(ScrollSync owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.callback.onScrolled(firstVisibleItem, visibleItemCount);
        // Reported whenever a row is attached.
        if (view.getChildAt(0) != null) {
            final View child = view.getChildAt(0);
            // The callback turns the first visible position and that row's top edge in pixels into
            // the index given to onPageChanged.
            final int position = owner.callback.getPageOffset(firstVisibleItem, child.getTop());
            owner.callback.onPageChanged(position);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) { }

}
