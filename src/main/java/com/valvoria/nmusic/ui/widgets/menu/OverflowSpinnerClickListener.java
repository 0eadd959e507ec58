/*
 * Toggles the overflow popup on each click of the spinner, handing it the current adapter and a
 * fresh item listener every time it opens.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.view.View;

final class OverflowSpinnerClickListener implements View.OnClickListener {

    final OverflowSpinner spinner;

    OverflowSpinnerClickListener(final OverflowSpinner overflowSpinner) {
        this.spinner = overflowSpinner;
    }

    @Override
    public final void onClick(final View view) {
        // Clicks from any other view are ignored.
        if (view == spinner) {
            if (spinner.overflowMenu.isShowing()) {
                spinner.overflowMenu.dismiss();
            } else {
                spinner.overflowMenu.show(spinner.menuAdapter, new OverflowMenuItemClickListener(this));
            }
        }
    }
}
