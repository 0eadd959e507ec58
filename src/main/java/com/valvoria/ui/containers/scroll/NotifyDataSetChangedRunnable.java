/*
 * Calls onChanged on the owner's data observer when run, like the changed-notice runnable.
 */
package com.valvoria.ui.containers.scroll;

final class NotifyDataSetChangedRunnable implements Runnable {
    final LazyHorizontalScrollView owner;
    NotifyDataSetChangedRunnable(LazyHorizontalScrollView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.dataObserver.onChanged();
    }
}
