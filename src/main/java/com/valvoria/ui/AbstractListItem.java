/*
 * Holds the view type and order given at construction and reports them unchanged; subclasses
 * supply the rest of ListItem.
 */
package com.valvoria.ui;

/**
 * Base of the sectioned adapter's rows: a fixed view type and sort order; rows are not
 * selectable.
 */
public abstract class AbstractListItem implements ListItem {

    private final int viewType;
    private final int order;

    protected AbstractListItem(final int viewType, final int order) {
        this.viewType = viewType;
        this.order = order;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
