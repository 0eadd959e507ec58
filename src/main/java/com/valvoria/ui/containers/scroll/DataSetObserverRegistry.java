/*
 * Keeps a list of observers, locked on the list itself, and sends change and invalidation notices
 * to them. Each notice loops over a copy taken under the lock. Callbacks therefore run outside the
 * lock, and an observer may register or unregister during one without breaking the loop.
 */
package com.valvoria.ui.containers.scroll;

import java.util.ArrayList;

final class DataSetObserverRegistry {
    private ArrayList<BaseDataSetObserver> observers = new ArrayList<BaseDataSetObserver>();

    /**
     * Null returns false. An observer that is already present returns true and is not added a
     * second time.
     */
    public final boolean addObserver(final BaseDataSetObserver toRegister) {
        boolean ret;
        if (toRegister == null)
            ret = false;

        else
            synchronized (observers) {
                ret = true;
                if (!observers.contains(toRegister))
                    ret = observers.add(toRegister);
            }
        return ret;
    }

    /**
     * Also returns true when the observer was never registered, so unknown observers count as
     * removed.
     */
    public final boolean removeObserver(final BaseDataSetObserver toUnregister) {
        boolean ret;
        synchronized (observers) {
            ret = true;
            if (observers.contains(toUnregister))
                ret = observers.remove(toUnregister);
        }
        return ret;
    }

    public final void notifyChanged() {
        for (BaseDataSetObserver observer : snapshot()) {
            observer.onChanged();
        }
    }

    public final void notifyInvalidated() {
        for (BaseDataSetObserver observer : snapshot()) {
            observer.onInvalidated();
        }
    }

    private ArrayList<BaseDataSetObserver> snapshot() {
        synchronized (observers) {
            return new ArrayList<BaseDataSetObserver>(observers);
        }
    }
}
