/*
 * Requests a layout of the owner view when run, so the request can be posted for later.
 */
package com.valvoria.ui.containers.scroll;

final class RequestLayoutRunnable implements Runnable {
    final LazyHorizontalScrollView owner;
    RequestLayoutRunnable(LazyHorizontalScrollView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.requestLayout();
    }
}
