/*
 * A recycled list row that shows either a date divider for a SECTION entry or a track row for an
 * ELEMENT entry. It switches between the two by changing visibility and by setting the track
 * part's height to 0 or to the theme's list item height. It is created by HistoryRowFactory and
 * asks its owning adapter whether cover overlays are hidden.
 */
package com.valvoria.nmusic.ui.fragments.anchor.history;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.HistoryEntry;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class HistoryListAdapter$ListRow extends AbstractListViewAdapter$ListRow
{
    final HistoryListAdapter owner;
    protected final RelativeLayout rowLayout;
    protected final TextView sectionDivider;
    /**
     * Pixel height taken from the list_view_item_height theme attribute; it is 0 when the
     * attribute is missing, which would also collapse element rows.
     */
    private final int rowHeight;

    public HistoryListAdapter$ListRow(HistoryListAdapter owner, Context ctx, int layoutId, AbstractGridAndListViewAdapter$OnCellItemClickListener cellClickListener, AbstractListViewAdapter listAdapter, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean setEditable)
    {
        super(ctx, layoutId, cellClickListener, listAdapter, auxButtonType, setEditable);
        // rowGroupView is cast to RelativeLayout, and its layout params are later cast to
        // LinearLayout.LayoutParams, so the row's parent in the layout must be a LinearLayout.
        this.rowLayout = (RelativeLayout) this.rowGroupView;
        this.sectionDivider = (TextView) this.rootView.findViewById(R.id.text_view_section_divider);
        this.owner = owner;

        TypedArray styledAttribs = ctx.obtainStyledAttributes(new int[] {R.attr.list_view_item_height});

        // The value is read before recycle, because a recycled TypedArray must not be used.
        this.rowHeight = styledAttribs.getDimensionPixelSize(0, 0);
        styledAttribs.recycle();
    }

    @Override
    protected final int getLayoutResId()
    { return (0); }

    @Override
    protected final void bindRowDetails(Context context, int i, MusicObject musicObject, boolean selectable)
    {
        final HistoryEntry item = (HistoryEntry) musicObject;

        switch (item.getEntryType())
        {
            case SECTION:
                // INVISIBLE together with height 0 hides the track part without leaving a gap.
                // Because rows are reused, the ELEMENT branch has to restore both the visibility
                // and the height.
                this.rowLayout.setVisibility(View.INVISIBLE);
                ((LinearLayout.LayoutParams) this.rowLayout.getLayoutParams()).height = 0;

                this.sectionDivider.setVisibility(View.VISIBLE);

                // Format timestamp
                long ts = item.getTimestamp() * 1000L;
                Date date = new Date(ts);
                // The date is formatted with the configuration locale and the default time zone,
                // so the divider shows the day as the device sees it.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", context.getResources().getConfiguration().locale);
                sdf.setTimeZone(TimeZone.getDefault());
                String dateStr = sdf.format(date);

                // Fill data in row
                this.sectionDivider.setText(String.format(context.getResources().getString(R.string.lbl_history_section_title), dateStr));

                break;

            case ELEMENT:
                // Hides a divider that a previous SECTION binding may have left visible on this
                // reused row.
                this.sectionDivider.setVisibility(View.GONE);
                this.rowLayout.setVisibility(View.VISIBLE);

                // Enable/disable cover overlay
                this.coverOverlay.setVisibility(!owner.isCoverHidden() ? View.VISIBLE : View.GONE);

                // Fill data in row
                this.titleView.setText(item.getTrack().getName());
                this.subtitleView.setText(item.getTrack().getMainArtist().getName());
                this.coverOverlay.updateStatus(item.getTrack());

                ((LinearLayout.LayoutParams) this.rowLayout.getLayoutParams()).height = this.rowHeight;

                break;
        }
    }

    @Override
    protected final boolean canSelectItem(MusicObject musicObject)
    {
        // No history row can be selected, in line with HistoryListAdapter.canSelectItem.
        return (false);
    }
}
