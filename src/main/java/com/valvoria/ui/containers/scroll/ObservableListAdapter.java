/*
 * Abstract ListAdapter base that keeps its observers in a DataSetObserverRegistry and holds
 * counters read by the scroll view's observer. Registering or unregistering anything other than a
 * BaseDataSetObserver throws IllegalAccessError; that includes null, which fails the instanceof
 * check. The notify methods pass straight through to the registry.
 */
package com.valvoria.ui.containers.scroll;

import android.database.DataSetObserver;
import android.widget.ListAdapter;

/**
 * ListAdapter base that only accepts BaseDataSetObserver instances.
 */
public abstract class ObservableListAdapter implements ListAdapter {
    /**
     * changesBlocked decides isChangeAllowed; countTracked gates setTrackedCount.
     */
    private boolean countTracked, changesBlocked;
    private DataSetObserverRegistry observers = new DataSetObserverRegistry();
    private int trackedCount, pendingCount;

    /**
     * Ignored while countTracked is false. getTrackedCount then keeps its last stored value, which
     * starts at 0.
     */
    public final void setTrackedCount(final int value) {
        if (countTracked)
            this.trackedCount = value;
    }

    public final boolean isChangeAllowed() {
        return !changesBlocked;
    }

    public final int getTrackedCount() {
        return trackedCount;
    }

    public final void setPendingCount(final int value) {
        this.pendingCount = value;
    }

    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        observers.notifyInvalidated();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observer instanceof BaseDataSetObserver) {
            // A duplicate gets true from the registry, so registering the same observer twice is
            // accepted silently.
            if (!observers.addObserver((BaseDataSetObserver) observer))
                throw new IllegalAccessError();
        } else
            throw new IllegalAccessError();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer instanceof BaseDataSetObserver) {
            // The registry reports true for an observer it never held, so this throws only for a
            // foreign type.
            if (!observers.removeObserver((BaseDataSetObserver) observer))
                throw new IllegalAccessError();

        } else
            throw new IllegalAccessError();
    }
}
