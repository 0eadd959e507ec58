/*
 * Builds the list from typed items: a spacer first, then an optional header and a run of track
 * rows. The number of rows is set separately from the track data. Rows index the shared tracks
 * list by list position minus trackOffset. setTrackRowCount records trackOffset just before it
 * appends the first row. setTracks only replaces the data and does not change the row count. Rows
 * beyond the end of the list bind a null track. Row taps arrive through
 * AbstractTrackListRow.OnClickListener and go on to the caller's listener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow.OnClickListener;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAbstractAdapter;
import com.valvoria.ui.widgets.CoverOverlayView;

import java.util.ArrayList;

/**
 * Adapter that provides Now Playing screen ListView row items.
 */
public class NowPlayingAdapter extends TrackSetDetailsPageAbstractAdapter implements AbstractTrackListRow.OnClickListener {

    /**
     * Handed out unchanged by HeaderItem.
     */
    final View headerView;
    /**
     * List position of the first track row; stays 0 until setTrackRowCount adds rows.
     */
    int trackOffset = 0;

    /**
     * Theme drawable ids resolved once in the constructor. Each is 0 when the theme lacks the
     * attribute, and getDrawable rejects 0 with Resources.NotFoundException.
     */
    private final int oddRowBackgroundId;
    private final int evenRowBackgroundId;
    private final int selectedRowBackgroundId;
    private final NowPlayingAdapter$OnClickListener clickListener;

    /**
     * Transparent view that SpacerItem returns for the top of the list.
     */
    public View spacerView = null;
    /**
     * Backing data for track rows; setTracks copies elements in, so later changes to the caller's
     * list don't reach it.
     */
    final ArrayList<Track> tracks = new ArrayList<>();

    public NowPlayingAdapter(String headerTitle, Context context, View headerView,
            NowPlayingAdapter$OnClickListener clickListener, int resolvedSpacerSize, int maxImageSize) {
        super(headerTitle, 5);

        this.headerView = headerView;

        // The getResourceId indices below follow this array's order: 1 is odd, 2 is even, 3 is
        // selected.
        int[] attrs = new int[] {
                R.attr.mobile_now_playing_list_row_pressed,
                R.attr.mobile_now_playing_list_row_odd,
                R.attr.mobile_now_playing_list_row_even,
                R.attr.mobile_now_playing_list_row_selected
        };

        TypedArray ta = context.obtainStyledAttributes(attrs);
        oddRowBackgroundId = ta.getResourceId(1, 0);
        evenRowBackgroundId = ta.getResourceId(2, 0);
        selectedRowBackgroundId = ta.getResourceId(3, 0);

        spacerView = new View(context);
        spacerView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A spacer larger than maxImageSize collapses to 0 by 0. For example, 300 with a max of
        // 256 gives no spacer, while 200 gives a 200 by 200 square.
        if (resolvedSpacerSize > maxImageSize) {
            spacerView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        } else {
            spacerView.setLayoutParams(new AbsListView.LayoutParams(resolvedSpacerSize, resolvedSpacerSize));
        }

        spacerView.setClickable(false);
        // Recycle only after every id is read; the TypedArray must not be touched after this.
        ta.recycle();

        // Added once here; setTrackRowCount never removes type 0, so the spacer stays for the
        // adapter's lifetime.
        addItem(new SpacerItem(this));

        // Not null-checked here or in onTrackClick, so a non-null listener is needed before any
        // row tap.
        this.clickListener = clickListener;
    }

    public final Drawable getEvenRowBackground(Context context) {
        return context.getResources().getDrawable(evenRowBackgroundId);
    }

    /**
     * Linear scan of the current tracks; returns the first match, or null when none matches or the
     * list is empty.
     */
    public final Track findTrackById(long id) {
        Track track = null;

        for (Track t : tracks) {
            // Long == long unboxes, so this is a numeric comparison rather than a reference one.
            if (Long.valueOf(t.getId()) == id) {
                track = t;
                break;
            }
        }

        return track;
    }

    /**
     * Appends a theme-sized spacer of type 4. Nothing here prevents a second call from adding a
     * second footer.
     */
    public final void addSpacerFooter() {
        addItem(new com.valvoria.ui.SpacerItem(4, R.attr.now_playing_footer_spacing_height));
    }

    /**
     * Drops every type-3 row first. A positive count then adds the header if it is missing and
     * appends that many rows. Zero or a negative count removes the header too.
     */
    public final void setTrackRowCount(Context context, int trackRowCount) {
        removeItemsOfType(3);

        if (trackRowCount > 0) {

            if (!hasItemOfType(2)) {
                addItem(new HeaderItem(this));
            }

            // Taken from getCount before any row is added. If getCount returns 2 (spacer and
            // header), position 2 maps to tracks index 0.
            this.trackOffset = getCount();

            for (int i = 0; i < trackRowCount; i++) {
                addItem(new TrackRowItem(this, context));
            }

        } else {
            removeItemsOfType(2);
        }
    }

    @Override
    public final void onTrackClick(Track track) {
        clickListener.onPrimaryTrackAction(track);
    }

    /**
     * Null or empty input leaves the list empty. In every case the data set is invalidated so the
     * list rebinds.
     */
    public final void setTracks(ArrayList<Track> tracks) {
        this.tracks.clear();

        if (tracks != null) {
            if (tracks.size() > 0) {
                this.tracks.addAll(tracks);
            }
        }

        notifyDataSetInvalidated();
    }

    public final Drawable getOddRowBackground(Context context) {
        return context.getResources().getDrawable(oddRowBackgroundId);
    }

    /**
     * Same scan as findTrackById but against PlayQueueAPI.getPlayingId(), which is called again
     * for each element; returns null when the playing track isn't in this list.
     */
    public final Track findNowPlayingTrack() {
        Track nowPlaying = null;

        for (Track t : tracks) {
            if (Long.valueOf(t.getId()) == PlayQueueAPI.getPlayingId()) {
                nowPlaying = t;
                break;
            }
        }

        return nowPlaying;
    }

    @Override
    public final void onTrackMoreClick(Track track) {
        // A null track is dropped here, whereas onTrackClick forwards whatever it receives.
        if (track != null) {
            clickListener.onSecondaryTrackAction(track);
        }
    }

    /**
     * Returns the internal list itself, not a copy; changes made through it don't notify the list.
     */
    public final ArrayList<Track> getTracks() {
        return tracks;
    }

    /**
     * Post-processes each view from the base adapter. Any track row whose status is outside the
     * five statuses listed below is forced to DISABLED. So a plain PLAYING becomes DISABLED, while
     * the PLAYING_NOW_PLAYING that TrackRowItem sets is kept.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View output = super.getView(position, convertView, parent);

        if (output != null) {
            Object tag = output.getTag();

            // Views whose tag isn't a track row pass through unchanged.
            if (tag instanceof AbstractTrackListRow) {
                AbstractTrackListRow row = (AbstractTrackListRow) tag;
                CoverOverlayView.Status status = row.getStatus();

                if (status != CoverOverlayView.Status.DISABLED &&
                        status != CoverOverlayView.Status.PLAYING_NOW_PLAYING &&
                        status != CoverOverlayView.Status.PAUSED_NOW_PLAYING &&
                        status != CoverOverlayView.Status.NO_STREAMING_ALLOWED &&
                        status != CoverOverlayView.Status.MISSING_NOW_PLAYING) {
                    AbstractTrackListRow stateRow = (AbstractTrackListRow) tag;
                    stateRow.setStatus(CoverOverlayView.Status.DISABLED);
                }
            }
        }

        return output;
    }
}
