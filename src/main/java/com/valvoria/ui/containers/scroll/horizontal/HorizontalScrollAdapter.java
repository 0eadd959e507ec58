/*
 * Gives fixed answers to the ListAdapter queries a horizontal strip makes, leaving the item data
 * and views to subclasses. It also holds one flag that LazyHorizontalScrollView flips between
 * fling and rest.
 */
package com.valvoria.ui.containers.scroll.horizontal;

import com.valvoria.ui.containers.scroll.ObservableListAdapter;

/**
 * Adapter of a horizontal list: one view type, every item enabled. The list tells it while it
 * flings, so that items can skip loading until it stops.
 */
public abstract class HorizontalScrollAdapter extends ObservableListAdapter {

    /**
     * Starts false. LazyHorizontalScrollView sets it during layout only when it differs from the
     * scroller's state, and after setting it to false it rebinds the items in sight.
     */
    private boolean scrolling = false;

    public final boolean isScrolling() {
        return scrolling;
    }

    public final void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
