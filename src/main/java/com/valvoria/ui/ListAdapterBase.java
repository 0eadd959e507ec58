/*
 * Abstract BaseAdapter subclass, extended by SectionedAdapter, that adds no behaviour.
 */
package com.valvoria.ui;

import android.widget.BaseAdapter;

public abstract class ListAdapterBase extends BaseAdapter {

    public ListAdapterBase() {
        super();
    }
}
