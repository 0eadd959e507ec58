/*
 * Plain ListView with the three standard constructors, plus a way to attach an ImageRecycler so
 * that scrapped rows unload their CachedImageViews.
 */
package com.valvoria.ui.containers.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView of rows with cached images; once initialized, rows give their images back when they
 * scroll out of sight.
 */
public class LazyListView<T> extends ListView {

    public LazyListView(Context context) {
        super(context);
    }

    public LazyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Until this is called, no ImageRecycler is attached and rows that scroll away keep their
     * images.
     */
    public final void initialize() {
        setRecyclerListener(new ImageRecycler());
    }

    /**
     * Binds every visible row again.
     */
    public final void refresh() {
        invalidateViews();
    }
}
