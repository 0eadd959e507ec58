/*
 * A sectioned list adapter for a track set's detail page. It holds every loaded track in one list
 * and, in a second list, the tracks that pass the current filter. After each change it hides or
 * unhides track rows so their count matches the visible tracks. Around the tracks it manages shelf
 * rows, a single header row, a single message row and an optional footer spacer. It follows the
 * play queue so that rows redraw when the playing set or playback state changes. saveState removes
 * the play-queue status listener and restoreState adds it again, so the two are meant to be called
 * in pairs.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Copyright;
import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueChangeListener;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;
import com.valvoria.ui.DisclaimerItem;
import com.valvoria.ui.ListItem;
import com.valvoria.ui.SpacerItem;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

import java.util.ArrayList;

public abstract class TrackSetDetailsPageAAdapter extends TrackSetDetailsPageAbstractAdapter implements PlayQueueAPI$StatusListener, PlayQueueChangeListener {

    public static final int TRACK_ROW_TYPE = 1014;
    public static final int MESSAGE_ROW_TYPE = 1024;
    public static final int FOOTER_SPACER_ROW_TYPE = 1025;
    
    protected final MusicObject$DataSource dataSource;

    /**
     * Last set hash and play hash reported by the queue. They are compared on every queue event to
     * skip redraws that change nothing.
     */
    protected long playlistId = 0L, sourceId = 0L;
    protected boolean playing = false;
    /**
     * The footer spacer can only be added or removed by a caller that matches this owner.
     */
    private Object owner = null;
    private String filterText = null;

    /**
     * Every loaded track in order. visibleTracks holds the subset that passes filterText.
     */
    private final ArrayList<Track> tracks = new ArrayList<Track>();
    private final ArrayList<Track> visibleTracks = new ArrayList<Track>();

    /**
     * Set in notifyDataSetChanged to the index of the track row type. Click handling subtracts it
     * from a list position to get a visible-track index.
     */
    protected int sectionIndex;

    public TrackSetDetailsPageAAdapter(String name, MusicObject$DataSource src) {
        // 1026 is passed on as the view type mask.
        super(name, 1026);
        dataSource = src;
    }

    private final void refreshVisibleTracks() {
        visibleTracks.clear();
        if (filterText != null && filterText.length() > 0) {
            // Example: with filter "ab" and 10 tracks, of which 6 are filtered out, the visible
            // list holds 4.
            for (Track trk : tracks) if (!trk.shouldFilterOut(filterText)) visibleTracks.add(trk);
        } else {
            visibleTracks.addAll(tracks);
        }

        // Track rows are then reconciled with the visible count. In the example above, 10 rows and
        // 4 visible tracks hide 6 rows.
        int tracksCount = countItemsOfType(TRACK_ROW_TYPE);
        if (tracksCount > visibleTracks.size())
            hideItemsOfType(tracksCount - visibleTracks.size());
        else if (tracksCount < visibleTracks.size())
            if (!unhideItemsOfType(visibleTracks.size() - tracksCount)) {
                // If unhiding cannot cover the shortfall, the count is taken again, for example 8
                // visible tracks against 5 rows gives 3. That number goes to removeTrackRows, and
                // the list is refreshed.
                int diff = visibleTracks.size() - countItemsOfType(TRACK_ROW_TYPE);
                if (diff > 0) {
                    removeTrackRows(diff);
                    refresh();
                }
            }

        // Runs on every path, which also updates the footer spacer and sectionIndex.
        notifyDataSetChanged();
    }

    public int getTrackViewType(Track trk) {
        // Returns 0 for every track unless overridden.
        return 0;
    }

    public abstract void addCopyrightRow(final Context context, final Copyright copyright);
    public abstract void addStatisticsRow(final Context context, final MediaTrackSetObject track);
    public final void removeMediaShelf() {
        // Walks from the end so that a removal does not shift the rows still to be visited. Each
        // shelf row removes every row that shares its view type.
        for (int i = getCount() - 1; i >= 0; i--) {
            if (getItemAt(i) instanceof TrackSetDetailsPageAAdapter$ShelfRow) removeItemsOfType(getItemAt(i).getViewType());
        }
    }

    public abstract int addRows(Context context, int index, int position, final TrackSetDetailsPageAAdapter$OnClickListener listener, final boolean showSeeAll, final AbstractPlaceholderView placeholderView);
    public abstract void removeTrackRows(int diff);
    public abstract boolean isSelectable();

    public void saveState(Bundle outState) {
        int rowCount = getCount();
        for (int i = 0; i < rowCount; ++i) {
            ListItem item = getItemAt(i);
            if (item instanceof TrackSetDetailsPageAAdapter$ShelfRow) {
                ((TrackSetDetailsPageAAdapter$ShelfRow)item).shelf.saveState(outState);
            }
        }
        if (outState != null) {
            // Tracks are written only when there are some. The filter is always written, even when
            // it is null.
            if (tracks.size() > 0) outState.putSerializable(name + ".mTracks", tracks);
            outState.putString(name + ".mCurrentFilter", filterText);
        }
        // From here on, playback changes do not redraw rows until restoreState adds the listener
        // again.
        PlayQueueAPI.removeStatusListener(this);
    }

    public void restoreState(Bundle instate) {
        int rowCount = getCount();
        for (int i = 0; i < rowCount; ++i) {
            ListItem item = getItemAt(i);
            if (item instanceof TrackSetDetailsPageAAdapter$ShelfRow) {
                ((TrackSetDetailsPageAAdapter$ShelfRow)item).shelf.restoreState(instate);
            }
        }
        // Restored before the tracks, so that addTracks filters them with the saved filter. With
        // no Bundle, the filter is cleared but the tracks are kept.
        filterText = (instate != null) ? instate.getString(name + ".mCurrentFilter") : null;

        @SuppressWarnings("unchecked")
        ArrayList<Track> tracks = (instate != null) ? (ArrayList<Track>)instate.getSerializable(name + ".mTracks") : null;

        // The identity check stops clear() from also emptying the list that is about to be
        // re-added.
        if (tracks != null && tracks != this.tracks) {
            this.tracks.clear();
            visibleTracks.clear();
            addTracks(tracks);
        }
        PlayQueueAPI.addStatusListener(this);
    }

    public final void showOfflineMessage(final Context context) {
        // Picks the offline or the online missing-tracks text, depending on the current offline
        // state.
        addHeaderRow(OfflineMode.isOffline() ? context.getResources().getString(R.string.lbl_offline_offline_missing_tracks_msg) :
            context.getResources().getString(R.string.lbl_offline_online_missing_tracks_msg));
    }

    public final void addHeaderRow(String title) {
        // Only one row of type 1022 exists at a time. A later call with another title is ignored.
        if (!hasItemOfType(1022)) {
            DisclaimerItem disclaimerItem = new DisclaimerItem(1022, Integer.MAX_VALUE - 1, title);
            addItem(disclaimerItem);
        }
    }

    public final void removeHeaderRow() {
        removeItemsOfType(1022);
    }

    public final void addMessageRow(final String text) {
        // Only one message row exists at a time. Call removeMessageRow first to change its text.
        if (!hasItemOfType(MESSAGE_ROW_TYPE)) {
            DisclaimerItem disclaimerItem = new DisclaimerItem(MESSAGE_ROW_TYPE, 0, text);
            addItem(disclaimerItem);
        }
    }

    public final void removeMessageRow() {
        removeItemsOfType(MESSAGE_ROW_TYPE);
    }

    public final void addRow(ListItem item) {
        addItem(item);
    }

    public final void addFooterSpacer(final Object owner) {
    	// notifyDataSetChanged passes null, so the spacer appears on its own only while no owner
    	// is set, and only in a non-empty list.
    	if (this.owner == owner && getCount() > 0 && !hasItemOfType(FOOTER_SPACER_ROW_TYPE)) addItem(new SpacerItem(FOOTER_SPACER_ROW_TYPE, R.attr.footer_spacer_height));
    }

    public final void removeFooterSpacer(final Object owner) {
    	if (this.owner == owner) removeItemsOfType(FOOTER_SPACER_ROW_TYPE);
    }
    
    /** Takes ownership when none is held or it is already held; releases it when not acknowledged **/
    public final void setOwner(final Object owner, boolean acknowledged) {
        // Example: while A is owner, setOwner(B, true) is ignored, setOwner(A, false) clears the
        // owner, and then setOwner(B, true) succeeds.
        if (this.owner == null || this.owner == owner) this.owner = acknowledged ? owner : null;
    }

    public final void addTracks(ArrayList<Track> newTracks) {
        // Appends rather than replaces, which is why prepareLoading clears first.
        tracks.addAll(newTracks);
        refreshVisibleTracks();
    }

    public final void addShelves(final AbstractShelf<?,?>... shelves) {
        if (shelves != null && shelves.length > 0) {
            // Remove existing shelves
            for (final AbstractShelf<?, ?> shelf : shelves) removeItemsOfType(shelf.getPageSize());
            
            // This is a separate loop so that removing a later shelf's type cannot drop a row just
            // added for an earlier shelf with the same page size.
            for (final AbstractShelf<?, ?> shelf : shelves) addItem(new TrackSetDetailsPageAAdapter$ShelfRow(shelf));
        }
    }

    public final void removeTrack(Track trk, boolean refresh) {
        // Removes the first equal track only. Passing false lets callers remove several tracks and
        // refresh once.
        if (trk != null) tracks.remove(trk);
        if (refresh) refreshVisibleTracks();
    }

    public final void moveTrack(int src, int dest) {
        // Both indexes refer to the full track list, not the filtered one, and dest counts after
        // the removal. Example: [a,b,c,d] with moveTrack(0, 2) gives [b,c,a,d].
        Track track = tracks.remove(src);
        tracks.add(dest, track);
        refreshVisibleTracks();
    }

    /**
     * Drops the loaded tracks before they are loaded again, so the reload does not append to them.
     */
    public final void prepareLoading() {
        clearTracks();
    }

    public void clearTracks() {
        tracks.clear();
        // With no tracks left, the refresh hides every track row.
        refreshVisibleTracks();
    }

    @Override
    public void clearItems() {
        int rowCount = getCount();
        for (int i = 0; i < rowCount; ++i) {
            // Shelves save into a null Bundle before their rows are removed.
            ListItem item = getItemAt(i);
            if (item instanceof TrackSetDetailsPageAAdapter$ShelfRow) {
                ((TrackSetDetailsPageAAdapter$ShelfRow)item).shelf.saveState((Bundle)null);
            }
        }
        // Lists are emptied without a refresh, because the base clear removes the rows anyway.
        tracks.clear();
        visibleTracks.clear();
        super.clearItems();
    }

    @Override
    public void reset() {
    	int rowCount = getCount();
    	for (int i = 0; i < rowCount; ++i) {
    		ListItem item = getItemAt(i);
    		if (item instanceof TrackSetDetailsPageAAdapter$ShelfRow) {
    			((TrackSetDetailsPageAAdapter$ShelfRow)item).shelf.reload();
    		}
    	}
    	tracks.clear();
    	visibleTracks.clear();
    	super.reset();
    	// The status listener is removed here too, so restoreState must run before the adapter
    	// follows playback again.
    	PlayQueueAPI.removeStatusListener(this);
    }

    public final void setFilter(String text) {
        // Unchanged non-null text skips the refresh. Any null on either side always refreshes.
        if (filterText == null || text == null || filterText.compareTo(text)!=0) {
            filterText = text;
            refreshVisibleTracks();
        }
    }

    public final ArrayList<Track> getTracks() {
        // Returns the live list, so changes made through it bypass refreshVisibleTracks until the
        // next refresh.
        return tracks;
    }

    public final Track getTrack(int position) {
        // Indexes the filtered list. Out-of-range positions, including negative ones, give null.
        return (position >= 0 && position < visibleTracks.size()) ? visibleTracks.get(position) : null;
    }

    public final Track findTrackById(long trackId) {
        // Matches by string: id 42 matches a track whose getId() is "42".
        for (Track track : tracks) if (String.valueOf(trackId).equals(track.getId())) return track;
        return null;
    }

    public final int getVisibleCount() {
        return visibleTracks.size();
    }

    public final int getTrackRowCount() {
        return countItemsOfType(TRACK_ROW_TYPE);
    }

    public final String getFilterText() {
        return filterText;
    }

    public final int getSectionIndex() {
        return sectionIndex;
    }

    public final int countShelfRows() {
        int shelfSectionCount = 0;
        int sectionCount = getCount();
        for (int i = 0; i < sectionCount; ++i) if (getItemAt(i) instanceof TrackSetDetailsPageAAdapter$ShelfRow) ++shelfSectionCount;
        return shelfSectionCount;
    }

    @Override
    public final void onQueueChanged(long setHash, String setName, long type, String typeName, long oid, String objectName, long playHash) {
        // Both hashes are stored, and rows redraw only when either differs from the last event.
        if (setHash != playlistId || playHash != sourceId) {
            playlistId = setHash; sourceId = playHash;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onPlaybackStatus(boolean state, boolean repeat, PlayQueueAPI$StatusListener$RepeatMode mode, boolean shuffle) {
        // Redraws only when the playing state flips. Repeat and shuffle changes are ignored.
        if (playing != state) {
            playing = state;
            notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onQueueItemChanged(long setHash, long playHash) {
        // Compares with the stored hashes without updating them. True means the item differs from
        // what the rows show.
        return (setHash != playlistId || playHash != sourceId);
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs before the base notification so the spacer and sectionIndex are current when views
        // redraw.
        addFooterSpacer(null);
        sectionIndex = indexOfType(TRACK_ROW_TYPE);
        super.notifyDataSetChanged();
    }
}
