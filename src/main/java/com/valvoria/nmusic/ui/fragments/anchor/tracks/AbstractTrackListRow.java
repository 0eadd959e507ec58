/*
 * Shared track list row. The constructor inflates the layout, looks up the order label, title,
 * subtitle, more button, clickable row and cover overlay, and resolves colours and drawables from
 * theme attributes. bindView then fills those views from a Track, picks a cover overlay status
 * from streaming and offline rules, and decides on the first bind whether to show the more button.
 * Clicks on the row go to a TrackRowActionListener and clicks on the more button to a
 * TrackRowClickListener, each given this row. Subclasses supply the more button rule and may
 * change how a status is drawn.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.ui.views.indicators.PopularityIndicator;
import com.valvoria.ui.widgets.CoverOverlayView;
import com.valvoria.ui.widgets.ListRowButton;
import com.valvoria.ui.widgets.ListRowOrderView;

public abstract class AbstractTrackListRow extends AbstractStatusAwareListRow<Track> {
    protected final ListRowOrderView orderView;
    protected final TextView titleView;
    protected final TextView subtitleView;
    protected final TextView durationView;
    protected final PopularityIndicator popularityIndicator;
    protected final ListRowButton moreButton;
    /**
     * Themed text colours kept so setRowEnabled can restore them after greying the row out.
     */
    private final int primaryColor;
    private final int secondaryColor;
    protected final View dividerView;
    protected final View rowView;
    protected final CoverOverlayView coverOverlayView;
    /**
     * Resource ids read from entries 0 to 4 of the styled-attribute lookup, followed by a trailing
     * 0.
     */
    protected final int[] resourceIds;
    protected final boolean selectable;
    protected final OnClickListener clickListener;
    protected final Context context;
    protected int position;
    /**
     * Set on the first bind that finds a more button; later binds keep the visibility chosen then.
     */
    protected boolean optionsLoaded;
    /**
     * Visibility chosen at that first bind; setEditMode in EditableTrackListRow restores it when
     * leaving edit mode.
     */
    protected int moreButtonVisibility;
    protected Track track;

    {
        this.position = -1;
        this.optionsLoaded = false;
        this.moreButtonVisibility = View.GONE;
        this.track = null;
    }

    public AbstractTrackListRow(final Context context, int layoutResId, int orderColorResId,
                                int primaryTextColorResId, int secondaryTextColorResId,
                                int dividerDrawableResId, int moreDrawableResId,
                                int containerDrawableResId, int trackDrawableResId,
                                OnClickListener clickListener, boolean selectable) {
        // layoutResId is handed to the base as its data; createView below treats that data as a
        // layout id to inflate.
        super(context, layoutResId);
        this.context = context;
        this.clickListener = clickListener;

        view.setPadding(0, 0, 0, 0);

        orderView = (ListRowOrderView) view.findViewById(R.id.list_row_order_view);
        titleView = (TextView) view.findViewById(R.id.text_view_title);
        subtitleView = (TextView) view.findViewById(R.id.text_view_subtitle);
        durationView = null;
        popularityIndicator = null;

        // Indexes read below follow this array's order: 5 is the order colour, 6 and 7 the text
        // colours, and 8 and 9 the more button's background and icon.
        TypedArray a = context.obtainStyledAttributes(
                new int[] {0, containerDrawableResId, trackDrawableResId,
                        R.attr.li_mobile_no_streaming_icon, 0, orderColorResId,
                        primaryTextColorResId, secondaryTextColorResId, dividerDrawableResId, moreDrawableResId}
        );
        resourceIds = new int[] {a.getResourceId(0, 0), a.getResourceId(1, 0), a.getResourceId(2, 0), a.getResourceId(3, 0), a.getResourceId(4, 0), 0};
        if (orderView != null) {
            orderView.setLabelColor(a.getColor(5, 0));
        }
        primaryColor = a.getColor(6, 0);
        secondaryColor = a.getColor(7, 0);
        titleView.setTextColor(primaryColor);
        subtitleView.setTextColor(secondaryColor);

        dividerView = null;
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }

        moreButton = (ListRowButton) view.findViewById(R.id.list_view_more_button_view_id);
        if (moreButton != null) {
            moreButton.setOnClickListener(new TrackRowClickListener(this));
            moreButton.setBackgroundResource(a.getResourceId(8, 0));
            moreButton.setIconResourceId(a.getResourceId(9, 0));
        }

        rowView = view.findViewById(R.id.view_group_row);
        rowView.setOnClickListener(new TrackRowActionListener(this));

        coverOverlayView = (CoverOverlayView) view.findViewById(R.id.cover_overlay_view);
        coverOverlayView.setCoverType(CoverOverlayView.E_COVER_TYPE.COVER_TYPE_LIST);

        // Every read from the TypedArray happens before this point; recycle hands it back to the
        // framework.
        a.recycle();

        this.selectable = selectable;
    }

    /**
     * Uses the default theme attributes. The primary text colour also colours the order label, and
     * the row is not selectable.
     */
    public AbstractTrackListRow(Context context, int layoutResId, OnClickListener listClickListener) {
        this(context, layoutResId, R.attr.primary_text_color, R.attr.primary_text_color,
                R.attr.secondary_text_color, R.attr.mg_selector_mobile_details_btn_bkg,
                R.attr.mg_selector_dbi_mobile_details_btn_more_icon, R.attr.li_mobile_details_current_track_icon,
                R.attr.li_mobile_details_current_track_play_icon, listClickListener, false);
    }

    /**
     * Rebinds a reused row. Each text view and the status are reset even when track is null, so
     * the previous track's values are cleared. Returns the row's root view.
     */
    public View bindView(Context context, int position, Track track) {
        this.track = track;

        if (orderView != null) {
            // The label is the one-based position padded to two digits: position 0 shows 01 and
            // position 11 shows 12.
            orderView.setLabelText(track != null ? String.format("%02d", position + 1) : null);
        }
        titleView.setText((track != null ? track.getName() : null));
        {
            Artist mainArtist = (track != null ? track.getMainArtist() : null);
            if (mainArtist != null) {
                subtitleView.setText(mainArtist.getName());
            } else {
                subtitleView.setText((String) null);
            }
        }

        if (durationView != null) {
            durationView.setText((track != null ? CountFormatter.formatDuration(context, track.getLength()) : CountFormatter.formatDuration(context, 0)));
        }
        if (popularityIndicator != null) {
            int trackPopularity = (track != null ? track.getIntPopularity() : 0);
            popularityIndicator.setPopularity(trackPopularity / 10);
        }

        this.position = position;

        // A null track counts as unrestricted and ends up with DISABLED.
        boolean noStreamingRestriction = true;
        if (track != null) {
            // Offline, the track must also be ready for offline play. For example, a track with
            // streaming allowed but not ready gets NO_STREAMING_ALLOWED offline and DISABLED
            // online.
            noStreamingRestriction = (OfflineMode.isOffline() ?
                    (track.isStreamingAllowed() && track.isReadyForOfflinePlay()) :
                    (track.isStreamingAllowed()));

            if (noStreamingRestriction) {
                setStatus(CoverOverlayView.Status.DISABLED);
            } else {
                setStatus(CoverOverlayView.Status.NO_STREAMING_ALLOWED);
            }
        } else {
            setStatus(CoverOverlayView.Status.DISABLED);
        }

        // Runs once per row instance, so shouldShowMoreButton is not asked again for later tracks
        // bound to the same row.
        if (optionsLoaded == false) {
            if (moreButton != null) {
                if (shouldShowMoreButton()) {
                    moreButtonVisibility = View.VISIBLE;
                    moreButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.GONE);
                    moreButtonVisibility = View.GONE;
                }

                optionsLoaded = true;
            }
        }

        if (coverOverlayView != null) {
            coverOverlayView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    protected final View createView(Context context, Object data) {
        // Null or 0 data yields no view. Inflating with a null parent means the layout root's
        // layout params are not resolved against a parent.
        return (data == null || (Integer) data == 0 ? null : LayoutInflater.from(context).inflate((Integer) data, null));
    }

    public final void setRowBackground(int backgroundResId) {
        rowView.setBackgroundResource(backgroundResId);
    }

    public final void setDividerStyle(int resId, int height) {
        if (dividerView != null) {
            dividerView.setBackgroundResource(resId);
            dividerView.getLayoutParams().height = height;
        }
    }

    public final void setRowDrawable(Drawable drawable) {
        APIDependency.setBackground(rowView, drawable);
    }

    public final void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    @Override
    public final void setRowEnabled(boolean rowEnabled) {
        if (!rowEnabled) {
            titleView.setTextColor(context.getResources().getColor(R.color.blank_slate_text_color_default));
            subtitleView.setTextColor(context.getResources().getColor(R.color.blank_slate_text_color_default));
            rowView.setEnabled(false);
        } else {
            titleView.setTextColor(primaryColor);
            subtitleView.setTextColor(secondaryColor);
            rowView.setEnabled(true);
        }
    }

    protected abstract boolean shouldShowMoreButton();

    @Override
    public void applyStatus(CoverOverlayView.Status coverOverlayStatus) {
        // Both the order label and the cover overlay show the status; NonEditableTrackListRow
        // narrows this to the overlay alone.
        orderView.setStatus(coverOverlayStatus);
        coverOverlayView.setStatus(coverOverlayStatus);
    }

    public final void setDividerVisible(boolean dividerVisible) {
        if (dividerView != null) {
            dividerView.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final CoverOverlayView getCoverOverlayView() {
        return coverOverlayView;
    }

    /**
     * Leaves moreButtonVisibility untouched, so a later exit from edit mode restores the
     * visibility chosen at the first bind.
     */
    public final void setMoreButtonVisible(boolean moreButtonVisible) {
        moreButton.setVisibility(moreButtonVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Check box callback for editable rows, reporting the row position together with the new
     * state.
     */
    public interface OnCheckedChangedListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    public interface OnClickListener {
        void onTrackClick(Track track);
        void onTrackMoreClick(Track track);
    }
}
