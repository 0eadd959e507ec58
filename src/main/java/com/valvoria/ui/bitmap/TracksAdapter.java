/*
 * Supplies the horizontal scroll container with one cover view per track from an internal list.
 * Recycled views are reused through the CoverViewHolder stored in their tag, and out-of-range
 * positions yield a null item and an id of 0.
 */
package com.valvoria.ui.bitmap;

import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.Track;
import com.valvoria.ui.containers.scroll.horizontal.HorizontalScrollAdapter;

import java.util.ArrayList;

public final class TracksAdapter extends HorizontalScrollAdapter {

    private final ArrayList<Track> tracks;
    /**
     * Set by TracksGallery.onMeasure to the measured width.
     */
    int width;

    public TracksAdapter() {
        width = 0;
        tracks = new ArrayList<Track>();
    }

    @Override
    public final int getCount() {
        return tracks.size();
    }

    @Override
    public final Object getItem(int position) {
        if (position >= 0 && position < tracks.size()) {
            return tracks.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(int id) {
        if (id >= 0 && id < tracks.size()) {
            return Long.valueOf(tracks.get(id).getId());
        }
        return 0L;
    }

    // =====================================
    // View in which each track is rendered
    // =====================================
    @Override
    public final View getView(int pos, View convertView, ViewGroup viewgroup) {
        CoverViewHolder holder;
        if (convertView == null) {
            // A fresh holder inflates its own view; a recycled view gives back the holder that
            // CoverViewHolder stored as its tag.
            holder = new CoverViewHolder(viewgroup.getContext());
        } else {
            // Reuse the holder bound to the recycled view
            holder = (CoverViewHolder) convertView.getTag();
        }
        viewgroup.getContext();
        // A position out of range gives a null item, so bind unloads the image instead of loading
        // one.
        return holder.bind((Track) getItem(pos));
    }
}
