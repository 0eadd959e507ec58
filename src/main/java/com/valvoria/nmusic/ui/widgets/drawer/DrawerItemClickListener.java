/*
 * Handles taps on drawer rows. Sections are ignored, other entries are offered to the selection
 * filter, and the adapter selects accepted ones by entry id rather than by position.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final DrawerMenuListView listView;
    final DrawerItemSelectionFilter listener;

    DrawerItemClickListener(final DrawerMenuListView listView, final DrawerItemSelectionFilter listener) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final DrawerMenuAdapter$AbstractMenuEntry entry = ((DrawerMenuAdapter) listView.getAdapter()).getEntry(position);
        // The cast assumes every non-section entry is a DrawerItemEntry, and the && keeps the
        // filter from ever seeing a section.
        if (entry.getType() != DrawerMenuAdapter$AbstractMenuEntry$Type.SECTION && listener.shouldSelect((DrawerItemEntry) entry)) {
            ((DrawerMenuAdapter) listView.getAdapter()).selectItem(entry.getId());
        }
    }
}
