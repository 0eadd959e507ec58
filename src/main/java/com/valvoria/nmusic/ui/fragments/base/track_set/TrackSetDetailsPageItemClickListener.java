/*
 * Turns a list click into a track selection. It subtracts the adapter's section index from the
 * clicked position and hands the matching visible track to the fragment's delegate.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.view.View;
import android.widget.AdapterView;

import com.valvoria.common.services.music.Track;

final class TrackSetDetailsPageItemClickListener implements AdapterView.OnItemClickListener {

    final TrackSetDetailsPageA1 fragment;

    TrackSetDetailsPageItemClickListener(TrackSetDetailsPageA1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Example: with sectionIndex 2, position 4 gives track 2, and position 1 gives -1,
            // which getTrack turns into null. Clicks on rows before the tracks therefore do
            // nothing.
            Track track = fragment.adapter.getTrack(position - fragment.adapter.getSectionIndex());
            if (track != null) {
                // Any exception on the way is caught, and the click is dropped.
                fragment.delegate.onTrackSelected(track);
            }
        } catch (Exception e) {
        }
    }
}
