/*
 * ViewFlow sends 1 on a drag's first move and 0 when settling ends.
 */
package com.valvoria.ui.containers.scroll.horizontal.list;

/**
 * Told when scrolling starts (1, dragging) and when it comes to rest (0, idle).
 */
public interface OnScrollStateChangedListener {

    void onScrollStateChanged(int state);
}
