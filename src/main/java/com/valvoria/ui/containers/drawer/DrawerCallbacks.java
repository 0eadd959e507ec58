/*
 * Four separate calls let listeners react both when the motion starts and when it ends, in either
 * direction.
 */
package com.valvoria.ui.containers.drawer;

/**
 * Told as the drawer starts and ends opening or closing.
 */
public interface DrawerCallbacks {

    void onDrawerOpening();

    void onDrawerOpened();

    void onDrawerClosing();

    void onDrawerClosed();
}
