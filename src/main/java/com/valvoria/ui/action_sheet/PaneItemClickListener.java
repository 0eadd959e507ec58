/*
 * Routes list item clicks to the pane. Nothing happens while the pane has no item callback, and
 * disabled items are ignored.
 */
package com.valvoria.ui.action_sheet;

import android.view.View;
import android.widget.AdapterView;

final class PaneItemClickListener implements AdapterView.OnItemClickListener {

	final ActionSheetPane pane;
	
	PaneItemClickListener(ActionSheetPane pane) {
		this.pane = pane;
	}
	
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (pane.itemCallback != null) {
            ActionSheetItem item = (ActionSheetItem)pane.adapter.getItem(position);

            // Thanks to the &&, onItemSelected never runs for a disabled item. The adapter
            // refreshes only when onItemSelected returns true.
            if (item.enabled && pane.onItemSelected(item)) {
                pane.adapter.notifyDataSetChanged();
            }
        }
    }

}
