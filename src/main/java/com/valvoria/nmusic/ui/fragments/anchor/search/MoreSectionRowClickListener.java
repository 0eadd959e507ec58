/*
 * Handles a tap on a "more" row's view by reporting the row's type to the row's listener, and does
 * nothing when no listener is set.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import android.view.View;

final class MoreSectionRowClickListener implements View.OnClickListener {

    final SearchAdapter.MoreSectionRow row;

    MoreSectionRowClickListener(final SearchAdapter.MoreSectionRow row) {
        this.row = row;
    }

    @Override
    public final void onClick(final View view) {
        // The type is read at click time, so a recycled row reports the section it was last bound
        // to.
        if(this.row.listener != null)
            this.row.listener.onSectionClick(this.row.type);
    }
}
