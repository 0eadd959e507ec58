/*
 * Calls onInvalidated on the owner's data observer when run, so an invalidation can be replayed
 * later.
 */
package com.valvoria.ui.containers.scroll;

final class NotifyInvalidatedRunnable implements Runnable {
    final LazyHorizontalScrollView owner;
    NotifyInvalidatedRunnable(LazyHorizontalScrollView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dataObserver.onInvalidated();
    }
}
