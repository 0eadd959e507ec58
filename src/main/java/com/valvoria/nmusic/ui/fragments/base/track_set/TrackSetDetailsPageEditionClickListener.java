/*
 * Handles a click on the selection action. It offers the selected positions and their total length
 * to an edition-aware delegate. If the delegate accepts them, the selection is cleared and the
 * rows redraw. Delegates of any other kind are ignored, and a null selection does nothing.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.view.View;

import java.util.ArrayList;

final class TrackSetDetailsPageEditionClickListener implements View.OnClickListener {

    final TrackSetDetailsPageA1 fragment;

    TrackSetDetailsPageEditionClickListener(TrackSetDetailsPageA1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.delegate instanceof TrackSetDetailsPageA1$EditionAwareDelegate) {
            // Assumes the fragment's adapter is a TrackSetDetailsPageA1Adapter. Any other adapter
            // makes this cast throw.
            TrackSetDetailsPageA1Adapter adapter = (TrackSetDetailsPageA1Adapter)fragment.adapter;
            ArrayList tracks = adapter.getSelectedPositions();
            if (tracks != null) {
                int length = adapter.getSelectedTotalLength();
                // A true result means the delegate handled the selection, so it is cleared.
                if (((TrackSetDetailsPageA1$EditionAwareDelegate)fragment.delegate).onSelectionChanged(fragment.musicObject, tracks, length)) {
                    adapter.clearSelection();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
