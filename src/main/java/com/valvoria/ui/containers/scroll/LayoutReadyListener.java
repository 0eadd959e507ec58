/*
 * Acts once after layout. When the pull header has a height, it stores it in the static
 * headerHeight, which every instance shares. It then hides the header with that negative offset
 * unless filtering is on.
 */
package com.valvoria.ui.containers.scroll;

import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToFilterListView owner;
    LayoutReadyListener(PullToFilterListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        int h = owner.pullHeader.getHeight();
        if (h > 0) {
            PullToFilterListView.headerHeight = h;
            if (PullToFilterListView.headerHeight > 0 && owner.state != PullToFilterListView.State.FILTERING) {
                owner.setHeaderOffset(-PullToFilterListView.headerHeight);
                owner.requestLayout();
            }
        }
        // Removed after the first callback even when the height was 0, so a zero height is not
        // retried here.
        owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }
}
