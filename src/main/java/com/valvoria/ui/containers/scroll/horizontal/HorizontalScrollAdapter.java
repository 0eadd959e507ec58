package com.valvoria.ui.containers.scroll.horizontal;

import com.valvoria.ui.containers.scroll.ObservableListAdapter;

/**
 * Adapter of a horizontal list: one view type, every item enabled.
 */
public abstract class HorizontalScrollAdapter extends ObservableListAdapter {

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
