/*
 * Handles clicks on the filter's delete frame. Non-empty text is cleared, and a click on the empty
 * field hides the keyboard.
 */
package com.valvoria.ui.containers.scroll;

import android.view.View;

final class FilterClearClickListener implements View.OnClickListener {
    final PullToFilterListView owner;
    FilterClearClickListener(PullToFilterListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String c = this.owner.filterEditText.getText().toString();
        if (c == null || c.length() == 0)
            this.owner.filterEditText.hideKeyboard();

        else
            this.owner.filterEditText.setText("");

    }
}
