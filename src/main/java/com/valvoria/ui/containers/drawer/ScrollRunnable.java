/*
 * Wraps one call to the pane's continueScroll so it can be posted as a Runnable; it holds no state
 * but the pane.
 */
package com.valvoria.ui.containers.drawer;

/**
 * One frame of the drawer's settle scroll.
 */
final class ScrollRunnable implements Runnable {

    final DrawerPane pane;

    ScrollRunnable(DrawerPane pane) {
        this.pane = pane;
    }

    @Override
    public final void run() {
        pane.continueScroll();
    }
}
