/*
 * Minimal base for ViewGroups fed by an adapter. It adds only the getAdapter contract and leaves
 * how the adapter is set and how children are built to subclasses.
 */
package com.valvoria.ui.containers.scroll.horizontal.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children come from an adapter.
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();
}
