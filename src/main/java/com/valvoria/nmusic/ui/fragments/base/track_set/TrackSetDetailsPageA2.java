/*
 * Adds to the base track page a list bound to the page's adapter and a floating header frame. The
 * constructor finds both views in the page's view, hides the frame and passes scroll events to
 * PageScrollListener. setFloatingHeaderVisible fades the frame over 200 ms and hands the end of
 * the fade to a show or hide listener.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

/**
 * Track page whose header scrolls with the list; once the header row has scrolled away, a
 * floating copy of the header fades in above the list.
 */
public abstract class TrackSetDetailsPageA2<D extends MusicObject, H extends TrackSetDetailsHeaderViewHolder<D>> extends TrackSetDetailsPageA<D, H> {

    protected final ListView tracksList;
    final FrameLayout floatingHeaderFrame;
    private boolean floatingHeaderShown = false;

    public TrackSetDetailsPageA2(Context context, String key, D musicObject, TrackSetDetailsPageA$Delegate<D> delegate, View headerView, boolean flag) {
        super(context, key, musicObject, delegate, headerView, flag);
        // Both ids must exist in the page's view; a missing frame makes the setVisibility call
        // below throw.
        tracksList = (ListView) view.findViewById(R.id.tracks_list);
        floatingHeaderFrame = (FrameLayout) view.findViewById(R.id.frame_layout_header);
        // INVISIBLE keeps the frame laid out while it is hidden.
        floatingHeaderFrame.setVisibility(View.INVISIBLE);
        tracksList.setAdapter(adapter);
        tracksList.setOnScrollListener(new PageScrollListener(this));
    }

    /**
     * Brings the floating header's content up to date with the page's object.
     */
    protected abstract void updateFloatingHeader();

    /**
     * Fades the floating header in or out; it is shown while the list is scrolled past its first
     * row.
     */
    final void setFloatingHeaderVisible(boolean visible) {
        // A repeated request does not restart the fade. An empty frame, with no header added yet,
        // never animates and leaves the flag unchanged.
        if (visible == floatingHeaderShown || floatingHeaderFrame.getChildCount() == 0) return;
        floatingHeaderShown = visible;
        final Animation animation = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(visible ? new ShowOnAnimationEndListener(this) : new HideOnAnimationEndListener(this));
        floatingHeaderFrame.startAnimation(animation);
    }

    /**
     * Rebinds the shelves among the list's visible rows, so their covers follow the scrolling.
     * The list's own layout passes report a scroll too; rebinding then would drop the covers just
     * laid out and ask for another layout, endlessly.
     */
    static void refreshVisibleShelves(AbsListView list, int firstVisible) {
        if (list.isInLayout()) return;
        for (int i = 0; i < list.getChildCount(); i++) {
            final View child = list.getChildAt(i);
            // firstVisible + i is the child's adapter position; a child at or past the item count
            // is skipped.
            if (child instanceof AbstractShelf && firstVisible + i < list.getCount()) {
                ((AbstractShelf) child).updateViews(list.getContext());
            }
        }
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.track_set_details_side_a2, null);
    }
}
