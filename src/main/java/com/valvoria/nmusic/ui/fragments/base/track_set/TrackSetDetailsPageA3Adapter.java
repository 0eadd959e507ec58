/*
 * Builds the track section of a details page on top of the A1 adapter. Every track row it creates
 * is a non-editable row with a more button, and all of their clicks go through one shared
 * TrackRowClickForwarder to the page's listener. addRows wraps the superclass's row adding: a
 * section header goes before it, an optional see-all row goes after it, and a placeholder stays
 * only while count is zero. Each extra row is added only while no item of its type is present yet.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.NonEditableTrackListRow;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

/**
 * Adapter of pages that show shelves and a track section: a "Tracks" header, one row per visible
 * track, an optional "see all" row, and a placeholder while there are no tracks.
 */
public class TrackSetDetailsPageA3Adapter extends TrackSetDetailsPageA1Adapter {

    /**
     * Track row with cover and more button whose taps go to the adapter's listener.
     */
    static final class TrackListRow extends NonEditableTrackListRow {
        TrackListRow(Context context, OnClickListener listener) {
            super(context, LayoutSelector.getInstance().getLayout(0), listener);
        }

        @Override
        protected boolean shouldShowMoreButton() {
            // Always true, so every track row in this section offers the more button, which
            // reaches the listener as onTrackLongClicked.
            return true;
        }
    }

    /**
     * One forwarder serves every row; it is created once in the constructor and passed to each
     * TrackListRow.
     */
    private final TrackRowClickForwarder clickForwarder;
    /**
     * Fixed at construction; it is false when the four-argument constructor is used.
     */
    protected final boolean hasQueueHeader;

    public TrackSetDetailsPageA3Adapter(Context context, String name, TrackSetDetailsPageA3Adapter$OnTrackClickedListener listener, MusicObject$DataSource source) {
        this(context, name, listener, false, source);
    }

    public TrackSetDetailsPageA3Adapter(Context context, String name, TrackSetDetailsPageA3Adapter$OnTrackClickedListener listener, boolean hasQueueHeader, MusicObject$DataSource source) {
        // The superclass gets no click listener and editing off, so track clicks reach the page
        // only through clickForwarder.
        super(context, name, null, false, source);
        this.clickForwarder = new TrackRowClickForwarder(this, listener);
        this.hasQueueHeader = hasQueueHeader;
    }

    @Override
    protected AbstractTrackListRow createRow(Context context, boolean editable) {
        // The editable flag is ignored, so this adapter always creates a TrackListRow.
        return new TrackListRow(context, clickForwarder);
    }

    /**
     * The list position just past the section of the given type.
     */
    public int getItemCountFor(int type) {
        // Example: if indexOfType gives 3 and countItemsOfType gives 5, the result is 8, the first
        // position after that section.
        return indexOfType(type) + countItemsOfType(type);
    }

    /**
     * Adds the track section: its header, the track rows up to count, a "see all" row when asked
     * for, and the placeholder while the section is empty.
     */
    @Override
    public int addRows(Context context, int count, int start, final TrackSetDetailsPageAAdapter$OnClickListener listener,
            final boolean showSeeAll, final AbstractPlaceholderView placeholderView) {
        // Added only while the list has no item of type 1012. showSeeAll also decides whether the
        // header carries the see-all label and whether 1 or 0 is passed.
        if (!hasItemOfType(1012)) {
            addItem(new ShelfHeaderRowItem(context.getString(R.string.lbl_tab_tracks), new ShelfHeaderClickListener(listener, MusicObject$MusicObjectType.TRACK),
                    showSeeAll ? context.getString(R.string.lbl_shelf_see_all) : null, showSeeAll ? 1 : 0));
        }
        // The superclass adds the track rows, and its return value is passed back unchanged as
        // this method's result.
        final int added = super.addRows(context, count, start, listener, showSeeAll, placeholderView);
        // The see-all row must follow the track rows, so it is added after super.addRows has run.
        if (showSeeAll && !hasItemOfType(1013)) {
            addItem(new SeeAllRowItem(listener, MusicObject$MusicObjectType.TRACK, context.getString(R.string.lbl_shelf_see_all)));
        }
        // With count 0 the placeholder is added once. Any count above 0 removes it, and a negative
        // count leaves it as it is.
        if (count == 0 && placeholderView != null && !hasItemOfType(1023)) {
            addItem(new PlaceholderRowItem(placeholderView));
        } else if (count > 0) {
            removeItemsOfType(1023);
        }
        return added;
    }
}
