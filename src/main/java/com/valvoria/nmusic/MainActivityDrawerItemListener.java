package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerItemEntry;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerItemSelectionFilter;

/**
 * A listener triggered when a drawer item is picked.
 * The region item opens the tribe picker; any other item is applied to the content and closes the drawer.
 */
final class MainActivityDrawerItemListener
        implements
            DrawerItemSelectionFilter {

    final MainActivity activity;

    MainActivityDrawerItemListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final boolean shouldSelect(
            final DrawerItemEntry item ) {

        // Returning false tells the drawer not to mark the item as selected.
        boolean select = false;

        // the region item only opens the tribe picker and is never selected
        if( item.getId() == R.string.lbl_drawer_item_region ) {

            // The region item opens the tribe spinner by simulating a click and is never marked as
            // selected.
            activity.tribeSpinner.performClick();
        }

        else {

            select = MainActivity.selectEntry( activity,
                    item );
            // The action runs and the drawer closes only when selectDrawerEntry accepts the item.
            if( select ) {

                MainActivity.applyEntryAction( item );
                activity.drawerPane.close(true);
            }
        }

        return select;
    }
}
