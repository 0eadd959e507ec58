/*
 * Text-only list adapter over a fixed MenuEntry array. Each row shows the entry's title, and the
 * item id is the entry's own id, not its position.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class MenuEntryAdapter extends BaseAdapter {

    private final MenuEntry[] entries;

    public MenuEntryAdapter(final MenuEntry[] entries) {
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
        // A recycled row carries its holder as its tag, set in the holder's constructor, so only
        // fresh rows inflate a layout.
        final MenuEntryViewHolder viewHolder = convertView != null ?(MenuEntryViewHolder) convertView.getTag() : new MenuEntryViewHolder(parent.getContext());
        return viewHolder.bind(entries[position]);
    }
}
