/*
 * Adapts ActionBarBasedActivity to ActionBarHost so the controller can reach the activity's views,
 * title and options-menu callbacks. Menu creation, preparation and selection are forwarded as
 * options-panel calls.
 */
package com.valvoria.ui.activities;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.valvoria.ui.menu.internal.ActionBarHost;

final class ActivityCallbacks extends ActionBarHost {

    final ActionBarBasedActivity activity;

    ActivityCallbacks(ActionBarBasedActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final View findViewById(int id) {
        return activity.findViewById(id);
    }

    @Override
    public final String getTitle() {
        return activity.getTitle().toString();
    }

    @Override
    public final boolean onCreateMenu(final Menu menu) {
        return activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
    }

    @Override
    public final int getLayoutMode() {
        // Reports the default display's orientation value as the layout mode.
        return activity.getWindowManager().getDefaultDisplay().getOrientation();
    }

    @Override
    public final boolean onPrepareMenu(final Menu menu) {
        return activity.onPrepareOptionsMenu(menu);
    }
}
