/*
 * Pages with shelves and an optional track section. The constructor stores the request id, builds
 * the click listener and the header, puts the header's first view in the floating frame, and adds
 * the track section if it was requested while the superclass was being constructed. Once
 * requested, the track section is rebuilt after every restore and every content load. onStart
 * attaches the adapter to play queue status and refreshes it; onStop and onPause detach it.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.Track;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;
import com.valvoria.ui.views.placeholders.ListPlaceholderView;

import java.util.ArrayList;

/**
 * Page with a floating header, shelves and an optional track section, whose rows are built by a
 * TrackSetDetailsPageA3Adapter.
 */
public abstract class TrackSetDetailsPageA3<D extends MusicObject, H extends TrackSetDetailsHeaderViewHolder<D>, C extends TrackSetDetailsHeaderViewHolder<D>>
        extends TrackSetDetailsPageA2<D, H> {

    protected final TrackSetDetailsHeader<D, C> header;
    protected final TrackSetDetailsPageAAdapter$OnClickListener clickListener;
    public int requestId;
    /**
     * Set by addTrackShelf, possibly from createAdapter while the superclass constructor runs, so
     * it has no initialiser.
     */
    private boolean trackShelf;

    public TrackSetDetailsPageA3(Context context, String keyPrefix, D musicObject, TrackSetDetailsPageA3$Delegate<D> delegate, View headerView, boolean flag, int requestId) {
        super(context, keyPrefix, musicObject, delegate, headerView, flag);
        // These fields are set only after super returns, so anything the superclass constructor
        // triggers sees clickListener and header as null.
        this.requestId = requestId;
        this.clickListener = createClickListener();
        this.header = createHeader(context);
        if (header != null) {
            floatingHeaderFrame.addView(header.getFirstView());
        }
        // A call to addTrackShelf during superclass construction only set the flag, because
        // clickListener was still null; this call adds the rows now that the listener exists.
        if (trackShelf) {
            addTrackShelf();
        }
    }

    protected abstract TrackSetDetailsHeader<D, C> createHeader(Context context);

    protected abstract TrackSetDetailsPageAAdapter$OnClickListener createClickListener();

    public final Context getContext() {
        return view.getContext();
    }

    public AbstractPlaceholderView createPlaceholder(MusicObject$MusicObjectType type) {
        final ListPlaceholderView placeholder = new ListPlaceholderView(getContext());
        placeholder.setObjectType(type);
        return placeholder;
    }

    /**
     * Shows the track section: its header and one row per visible track, or a placeholder while
     * there is none.
     */
    protected final void addTrackShelf() {
        trackShelf = true;
        // Either may still be null while the superclass constructor runs; in that case only the
        // flag is recorded.
        if (adapter != null && clickListener != null) {
            // Asks for as many rows as there are visible tracks, starting at 0, with no see-all.
            adapter.addRows(getContext(), adapter.getVisibleCount(), 0, clickListener, false, createPlaceholder(MusicObject$MusicObjectType.TRACK));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void updateFloatingHeader() {
        if (header != null) {
            header.updateObject(getContext(), musicObject);
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Tracks that come back with the saved state get their rows here; tracks still loading get
        // them in onContentLoaded.
        if (trackShelf) {
            addTrackShelf();
        }
    }

    @Override
    public void onContentLoaded(ArrayList<Track> tracks, int errorType) {
        super.onContentLoaded(tracks, errorType);
        if (trackShelf) {
            addTrackShelf();
        }
    }

    public void onStart() {
        // The adapter receives play queue status only while the page is started; the refresh shows
        // changes made while it was stopped.
        PlayQueueAPI.addStatusListener(adapter);
        adapter.notifyDataSetChanged();
    }

    public void onStop() {
        PlayQueueAPI.removeStatusListener(adapter);
    }

    public void onPause() {
        PlayQueueAPI.removeStatusListener(adapter);
    }

    public void onPageChanged(int page) {
        // page is not used; the shelves are rebound from the list's current first visible
        // position.
        refreshVisibleShelves(tracksList, tracksList.getFirstVisiblePosition());
    }

    public void onItemsInserted(int position) {
        adapter.notifyDataSetChanged();
    }

    public void onItemsRemoved(int position) {
        adapter.notifyDataSetChanged();
    }

    public void onIndexChanged(int index) {
        adapter.notifyDataSetChanged();
    }
}
