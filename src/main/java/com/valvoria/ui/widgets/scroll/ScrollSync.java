/*
 * Binds a ScrollCallback to a ListView by installing a ScrollListener that reads the callback back
 * from this object, and hides the list's vertical scroll bar.
 */
package com.valvoria.ui.widgets.scroll;

import android.widget.AbsListView;
import android.widget.ListView;

public final class ScrollSync {

    final ScrollCallback callback;
    private final ListView listView;
    private final AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

    private ScrollSync(ScrollCallback callback, ListView listView) {
        this.callback = callback;
        this.listView = listView;
    }

    /**
     * The only way to build one, since the constructor is private; the instance is not returned,
     * and the list holds it through the listener. Any scroll listener already set on the list is
     * replaced.
     */
    public static void attach(ScrollCallback callback, ListView listView) {
        final ScrollSync scroller = new ScrollSync(callback, listView);
        scroller.listView.setOnScrollListener(scroller.scrollListener);
        scroller.listView.setVerticalScrollBarEnabled(false);
    }

}
