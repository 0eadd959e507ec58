/*
 * Feeds a fixed array of settings entries to a list view. The entry's type ordinal is its view
 * type, so the list only hands back a recycled row made for the same kind of entry. getView then
 * reuses the holder stored in that row's tag, or builds a new holder for the type, and lets the
 * holder bind the entry.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the settings list; each entry kind gets its own row holder, reused through the row
 * view's tag.
 */
public class SettingsPageAdapter extends BaseAdapter {
    /**
     * The array is kept as given, not copied, and getEntries returns the same array.
     */
    private final SettingsPageAdapter$AbstractSettingEntry[] entries;

    public SettingsPageAdapter(SettingsPageAdapter$AbstractSettingEntry[] entries) {
        this.entries = entries;
    }

    public final SettingsPageAdapter$AbstractSettingEntry[] getEntries() {
        return entries;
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
        // The position serves as the id, so ids follow index and not entry identity.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // One view type per Type constant, which keeps every ordinal below the count that the list
        // expects.
        return SettingsPageAdapter$AbstractSettingEntry$Type.values().length;
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, a SECTION entry and a TOGGLE entry get different ordinals and so never
        // share recycled rows.
        return entries[position].getType().ordinal();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final SettingsPageAdapter$AbstractSettingEntry entry = entries[position];
        // Precondition: a recycled row's tag must hold its SettingRowHolder, otherwise bindView is
        // called on null.
        final SettingRowHolder holder = (convertView != null) ? (SettingRowHolder) convertView.getTag() : createHolder(parent.getContext(), entry);
        return holder.bindView(position, entry);
    }

    private static SettingRowHolder createHolder(Context context, SettingsPageAdapter$AbstractSettingEntry entry) {
        switch (entry.getType()) {
        case SECTION:
            return new SectionRowView(context);
        case TOGGLE:
            // The toggle's initial state is handed over only here, at creation; a reused holder
            // does not receive it.
            return new ToggleRowView(context, ((SettingsPageAdapter$ToggleSettingEntry) entry).checked);
        case SEEK:
            return new SettingsPageAdapter$SettingsSeekRowViewHolder(context);
        case BUTTON:
            return new SettingButtonRow(context);
        default:
            // Any other type gets a FooterSpacerRow.
            return new FooterSpacerRow(context, (byte) 0);
        }
    }
}
