/*
 * Makes a track set page's adapter editable: it builds the track rows, keeps track of which tracks
 * are checked, and moves tracks dragged between track rows. The selection lives in selectedTracks.
 * Row check boxes feed it through onCheckedChanged, and clearSelection or leaving edit mode
 * empties it; every change is reported to the EditStateListener as a count. Drag positions arrive
 * as adapter rows and are shifted by the index of the first track row before they reach the
 * listener and moveTrack. The divider resource and height are read from the theme once, in the
 * constructor, and passed to every track row.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.external.ui.widgets.list.editable.EditableListAdapter;
import com.valvoria.common.services.music.Copyright;
import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListEditableRowBackgroundDrawable;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListRowBackgroundDrawable;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Adapter of an album or playlist page: one track row per visible track, followed by the
 * statistics and copyright rows, with a selection of tracks while editing.
 */
public abstract class TrackSetDetailsPageA1Adapter extends TrackSetDetailsPageAAdapter
        implements TrackSetDetailsPageAAdapter$TrackProxyListener, AbstractTrackListRow.OnCheckedChangedListener, EditableListAdapter {

    /**
     * Told how many tracks are selected and asked whether a track may move.
     */
    public interface EditStateListener {
        void onSelectionCountChanged(int count);

        boolean canMove(int from, int to);
    }

    private final TrackSetDetailsPageA1Adapter$MissingRowsDelegate missingRowsDelegate;
    private final boolean editable;
    private final int dividerResId;
    private final int dividerHeight;
    private boolean editing = false;
    private EditStateListener editStateListener = null;
    /**
     * LinkedHashSet keeps the order in which tracks were checked and ignores a second add of an
     * equal track. Positions and lengths therefore follow checking order.
     */
    final Set<Track> selectedTracks = new LinkedHashSet<Track>();

    public TrackSetDetailsPageA1Adapter(Context context, String name, TrackSetDetailsPageA1Adapter$MissingRowsDelegate missingRowsDelegate,
            boolean editable, MusicObject$DataSource source) {
        super(name, source);
        this.missingRowsDelegate = missingRowsDelegate;
        this.editable = editable;
        // Track rows take their divider from the theme, as list rows do.
        final TypedArray styles = context.obtainStyledAttributes(new int[] { R.attr.mobile_list_divider, R.attr.list_view_row_divider_height });
        // Both values are 0 when the theme lacks the attribute, and rows receive them as they are.
        this.dividerResId = styles.getResourceId(0, 0);
        this.dividerHeight = styles.getDimensionPixelSize(1, 0);
        // A TypedArray must be recycled once its values are read.
        styles.recycle();
    }

    protected abstract AbstractTrackListRow createRow(Context context, boolean editable);

    public final StateListDrawableDefinitions$ItemStateListDrawable createItemDrawable(Context context, StateListDrawableDefinitions$ItemStateListDrawable$Parity parity) {
        // The choice follows the constructor's editable flag, not the current editing state, so
        // backgrounds do not change when edit mode toggles.
        return editable ? new StateListDrawableDefinitions$ListEditableRowBackgroundDrawable(context, parity)
                : new StateListDrawableDefinitions$ListRowBackgroundDrawable(context, parity);
    }

    public final Drawable getItemDrawable(Context context) {
        return createItemDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
    }

    public final Drawable getOddRowDrawable(Context context) {
        return createItemDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
    }

    public final boolean isEditing() {
        return editing;
    }

    /**
     * Leaving edit mode drops the selection.
     */
    public final void setEditing(boolean editing) {
        this.editing = editing;
        // clearSelection also reports a count of 0 to the listener.
        if (!editing) clearSelection();
    }

    public final void setEditStateListener(EditStateListener listener) {
        this.editStateListener = listener;
    }

    /**
     * Called by the check boxes of track rows with the row's index among the visible tracks.
     */
    @Override
    public final void onCheckedChanged(int position, boolean checked) {
        // A null track leaves both the selection and the listener untouched.
        final Track track = getTrack(position);
        if (track == null) return;
        if (checked) selectedTracks.add(track);
        else selectedTracks.remove(track);
        // Reported even when add or remove changed nothing; checking an already selected track
        // reports the same count again.
        if (editStateListener != null) editStateListener.onSelectionCountChanged(selectedTracks.size());
    }

    /**
     * Positions, in the full track list, of the selected tracks; null when nothing is selected.
     */
    public final ArrayList<Integer> getSelectedPositions() {
        if (selectedTracks.isEmpty()) return null;
        final ArrayList<Integer> positions = new ArrayList<Integer>(selectedTracks.size());
        // indexOf scans getTracks once per selected track and gives -1 for a track no longer in
        // the list. If tracks 4 and then 1 are checked, the result is [4, 1], unsorted.
        for (Track track : selectedTracks) positions.add(getTracks().indexOf(track));
        return positions;
    }

    public final int getSelectedTotalLength() {
        int length = 0;
        // Returns 0 when nothing is selected.
        for (Track track : selectedTracks) length += track.getLength();
        return length;
    }

    public final void clearSelection() {
        selectedTracks.clear();
        if (editStateListener != null) editStateListener.onSelectionCountChanged(0);
    }

    /**
     * Moves a track dragged from one track row to another, when the edit-state listener allows it.
     */
    @Override
    public final void moveItem(int from, int to) {
        // Adapter positions include the rows above the tracks. With the first track row at 2, a
        // drag from 5 to 3 asks to move track 3 to track 1.
        final int first = indexOfType(TRACK_ROW_TYPE);
        // Without a listener, nothing ever moves.
        if (editStateListener != null && editStateListener.canMove(from - first, to - first)) {
            moveTrack(from - first, to - first);
        }
    }

    /**
     * Tracks can be dropped between the row above the first track and the row below the last.
     */
    @Override
    public final int[] getAdjacentPositions(View row) {
        // With track rows from 2 to 9, this returns [1, 10].
        return new int[] { indexOfType(TRACK_ROW_TYPE) - 1, lastIndexOfType(TRACK_ROW_TYPE) + 1 };
    }

    @Override
    public final void onDragEnded(View row) {
        // Rows are redrawn after every drag, whether or not moveItem moved anything.
        notifyDataSetChanged();
    }

    @Override
    public int getCountForType(int type) {
        // Only track rows are counted, one per visible track; every other type reports 0.
        return type == TRACK_ROW_TYPE ? getVisibleCount() : 0;
    }

    @Override
    public Track getTrackAt(int type, int index) {
        return type == TRACK_ROW_TYPE ? getTrack(index) : null;
    }

    @Override
    public int getTrackIndex(int type) {
        return indexOfType(type);
    }

    @Override
    public final void addCopyrightRow(final Context context, final Copyright copyright) {
        // An album without copyright text gets no copyright row.
        if (copyright != null && copyright.getName() != null && !hasItemOfType(1020)) addItem(new CopyrightRowItem(this, copyright, context));
    }

    @Override
    public final void addStatisticsRow(final Context context, final MediaTrackSetObject trackSet) {
        // Any earlier item of type 1019 is removed first, so repeated calls replace the statistics
        // row instead of stacking it, using the latest track set.
        removeItemsOfType(1019);
        addItem(new StatisticsRowItem(this, trackSet, context, trackSet));
    }

    /**
     * Adds track rows, each with the themed divider, until there are count of them; returns the
     * number added.
     */
    @Override
    public int addRows(Context context, int count, int start, final TrackSetDetailsPageAAdapter$OnClickListener listener,
            final boolean showSeeAll, final AbstractPlaceholderView placeholderView) {
        int added = 0;
        // Counts up from the existing track rows to count. With 3 rows and a count of 5, two rows
        // are added and 2 is returned; a count at or below the row count adds none. start,
        // listener, showSeeAll and placeholderView are not used here.
        for (int i = getTrackRowCount(); i < count; i++, added++) {
            addItem(new TrackRowItem(dividerResId, dividerHeight, this, context, this, editable, dataSource));
        }
        return added;
    }

    /**
     * Called when the visible tracks outnumber the track rows by diff; the delegate adds the rows.
     */
    @Override
    public final void removeTrackRows(int diff) {
        // diff is not used; the delegate receives the visible track count instead.
        if (missingRowsDelegate != null) missingRowsDelegate.onMissingRowsChanged(getVisibleCount());
    }

    /**
     * True when some track can't be played, as its row shows it: one that may not be streamed, or, offline, one not yet stored
     * for offline play.
     */
    @Override
    public final boolean isSelectable() {
        // Stops at the first unplayable track; an empty track list gives false.
        for (Track track : getTracks()) {
            if (!track.isStreamingAllowed() || (OfflineMode.isOffline() && !track.isReadyForOfflinePlay())) return true;
        }
        return false;
    }
}
