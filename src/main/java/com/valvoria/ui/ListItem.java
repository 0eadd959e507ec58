/*
 * Contract for the rows of SectionedAdapter: view type, sort order, view creation and whether the
 * row can be selected.
 */
package com.valvoria.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ListItem {

    public int getViewType();

    public int getOrder();

    public View getView(final Context context, final int position, View convertView, final ViewGroup parent);

    public boolean isEnabled();
}
