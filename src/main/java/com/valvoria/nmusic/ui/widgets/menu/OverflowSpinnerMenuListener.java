/*
 * Relays popup events to the spinner's delegate while keeping the spinner's own views in step.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;

final class OverflowSpinnerMenuListener implements OverflowMenuListener {

    final OverflowSpinner spinner;

    OverflowSpinnerMenuListener(final OverflowSpinner overflowSpinner) {
        this.spinner = overflowSpinner;
    }

    @Override
    public final void onShowStateChanged(boolean newState) {
        final View view = spinner.findViewById(R.id.spinner_drop_down_indicator);
        if (view != null) {
            // The indicator's selected state mirrors whether the popup is open.
            view.setSelected(newState);
        }

        spinner.menuCallback.onShowStateChanged(newState);
    }

    @Override
    public final boolean onItemSelected(final int id, final String title) {
        // The delegate decides. Only an accepted choice becomes the new subtitle, but the popup is
        // dismissed either way and the delegate's answer is returned.
        final boolean result = spinner.menuCallback.onItemSelected(id, title);

        if (result) {
            final TextView subtitleView = (TextView) spinner.findViewById(R.id.spinner_text_view_subtitle);
            if (subtitleView != null) {
                subtitleView.setText(title);
            }
        }

        spinner.overflowMenu.dismiss();
        return result;
    }
}
