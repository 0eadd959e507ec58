/*
 * Receives scroll progress from a list and maps a row position to a page index.
 */
package com.valvoria.ui.widgets.scroll;

public interface ScrollCallback {

    void onPageChanged(int pageIndex);

    void onScrolled(int firstVisibleItem, int visibleItemCount);

    int getPageOffset(int firstVisibleItem, int top);

}
