/*
 * Turns a tap in the overflow popup into a selection by looking up the entry in the spinner's
 * adapter and reporting its id and title through the menu.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.view.View;
import android.widget.AdapterView;

final class OverflowMenuItemClickListener implements AdapterView.OnItemClickListener {

    final OverflowSpinnerClickListener clickListener;

    OverflowMenuItemClickListener(OverflowSpinnerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MenuEntry entry  = (MenuEntry) clickListener.spinner.menuAdapter.getItem(position);
        // A null entry is not reported.
        if (entry != null) {
            clickListener.spinner.overflowMenu.notifyItemSelected(entry.id, entry.title);
        }
    }
}
