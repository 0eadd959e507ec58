/*
 * Calls onChanged on the owner's data observer when run, so a change notice can be replayed later.
 */
package com.valvoria.ui.containers.scroll;

final class NotifyChangedRunnable implements Runnable {
    final LazyHorizontalScrollView owner;
    NotifyChangedRunnable(LazyHorizontalScrollView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.dataObserver.onChanged();
    }
}
