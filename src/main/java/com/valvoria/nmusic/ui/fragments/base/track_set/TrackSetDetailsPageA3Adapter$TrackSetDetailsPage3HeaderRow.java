/*
 * Wraps one header view as a non-selectable list row. Each time the list asks for the row's view,
 * the header is re-parented into the row's frame, and the listener is told after each such move.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valvoria.ui.ListItem;

/**
 * First row of a page: shows the page header inside the list.
 */
public class TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow implements ListItem {

    protected final View headerView;
    protected final TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow$AttachListener listener;

    public TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow(View headerView, TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow$AttachListener listener) {
        this.headerView = headerView;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return 1000;
    }

    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View getView(Context context, int position, View convertView, ViewGroup parent) {
        // A recycled FrameLayout is reused; any other kind of convertView is ignored and a new
        // frame is made.
        final FrameLayout frame = convertView instanceof FrameLayout ? (FrameLayout) convertView : new FrameLayout(context);
        // A view has only one parent, so the header is moved into this row's frame.
        if (headerView != null && headerView.getParent() != frame) {
            if (headerView.getParent() != null) ((ViewGroup) headerView.getParent()).removeView(headerView);
            // Clears whatever a recycled frame still held before this header is added.
            frame.removeAllViews();
            frame.addView(headerView);
            // Fires only when the header was really moved; if it already sits in this frame,
            // nothing is rebuilt and the listener is not called.
            if (listener != null) listener.onAttached();
        }
        // With a null headerView the frame is returned empty.
        return frame;
    }
}
