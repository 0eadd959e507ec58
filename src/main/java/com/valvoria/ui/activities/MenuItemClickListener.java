/*
 * Handles clicks on overflow popup rows: it dismisses the popup, maps the row id to a menu item
 * through the controller, and passes that item to the activity's onOptionsItemSelected.
 */
package com.valvoria.ui.activities;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

// ===============================================
// Invoked when a menu-item is clicked
// ===============================================
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final ActionBarBasedActivity activity;

    MenuItemClickListener(ActionBarBasedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View v, int i, long listItemId) {
        activity.menuHelper.dismiss();
        MenuItem menuitem = activity.menuDelegate.findMenuItem(
                Long.valueOf(listItemId).intValue());
        // The popup is notified only when the item exists and the activity reports that it handled
        // it.
        if (menuitem != null && activity.onOptionsItemSelected(menuitem)) {
            activity.menuHelper.notifyItemSelected(menuitem.getItemId(),
                    menuitem.getTitle().toString());
        }
    }
}
