/*
 * Handles a tap on a result row's view by passing the row's current item index to the row
 * listener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import android.view.View;

final class MusicObjectRowClickListener implements View.OnClickListener {

    final SearchAdapter.MusicObjectSearchRow.OnItemClickListener listener;
    final SearchAdapter.MusicObjectSearchRow row;

    MusicObjectRowClickListener(final SearchAdapter.MusicObjectSearchRow row, final SearchAdapter.MusicObjectSearchRow.OnItemClickListener listener) {
        this.row = row;
        this.listener = listener;
    }

    @Override
    public final void onClick(final View view) {
        // The index is read at click time, so a recycled row reports the result it was last bound
        // to.
        this.listener.onPositionClick(this.row.position);
    }
}
