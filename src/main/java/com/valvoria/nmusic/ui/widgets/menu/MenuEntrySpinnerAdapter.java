/*
 * Spinner adapter over a fixed MenuEntry array that shows each entry's title and icon.
 * OverflowSpinner's popup lists it and maps a tapped position back to an entry through getItem.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

public final class MenuEntrySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final MenuEntry[] entries;

    public MenuEntrySpinnerAdapter(final MenuEntry[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getCount() {
        return entries.length;
    }

    @Override
    public final Object getItem(int position) {
        return entries[position];
    }

    @Override
    public final long getItemId(int position) {
        return entries[position].id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the icon holder tagged on a recycled row; a new one is inflated only when there
        // is none.
        final MenuEntryIconViewHolder viewHolder = convertView != null ? (MenuEntryIconViewHolder) convertView.getTag() : new MenuEntryIconViewHolder(parent.getContext());
        return viewHolder.bind(entries[position]);
    }
}
