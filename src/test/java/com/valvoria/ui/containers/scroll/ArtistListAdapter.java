/*
 * Provides a small artist adapter for the scroll-list tests. It builds one row per item, each a
 * 200-wide title and a 60-wide view carrying the drag-handle id, and it reads titles through
 * getItem, so they follow the filtered order. The adapter is also its own edit-state listener:
 * every item can be selected and every position moved, so only the list's own edit mode decides
 * whether drags and deletions happen. After a removal it reapplies the current filter, so the
 * filtered rows drop the removed items.
 */
package com.valvoria.ui.containers.scroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EditStateListener;
import com.valvoria.ui.AbstractListItem;
import com.valvoria.ui.ListItem;

import java.util.ArrayList;

/**
 * A list adapter of artists as the app's list fragments build them: rows are type-0 items that
 * show the artist's name and a drag handle.
 */
final class ArtistListAdapter extends AbstractGridAndListViewAdapter<Artist> implements AbstractGridAndListViewAdapter$EditStateListener {

    ArtistListAdapter(Context context) {
        super(context, "artists", MusicObject$DataSource.FAVOURITES, MusicObject$DataType.ALL, null, null, true,
                AbstractGridAndListViewAdapter$EAuxButtonType.NONE, false);
        // Registers this adapter so the base class asks it whether a position may move.
        setEditStateListener(this);
    }

    /**
     * row indexes the filtered items: after filtering by "bl", row 0 is the only match.
     */
    String titleAt(int row) {
        return getItem(row).getName();
    }

    @Override
    protected String getItemImageUrl(Artist artist) {
        return artist.getName();
    }

    @Override
    protected ArrayList<ListItem> createRows(int count) {
        ArrayList<ListItem> rows = new ArrayList<ListItem>();
        for (int i = 0; i < count; i++) {
            rows.add(new AbstractListItem(0, i) {
                @Override
                public View getView(Context context, int position, View convertView, ViewGroup parent) {
                    LinearLayout row = new LinearLayout(context);
                    TextView title = new TextView(context);
                    // Subtracting the index of the first type-0 row turns an adapter position into
                    // an item index; when nothing precedes the items, that index is 0 and position
                    // 2 shows item 2.
                    title.setText(titleAt(position - indexOfType(0)));
                    // With fixed sizes, the handle starts at x = 200 in the row and its centre is
                    // at 230, which handleOf in the test computes.
                    row.addView(title, new LinearLayout.LayoutParams(200, 60));
                    View handle = new View(context);
                    // The list finds the handle by this id to start a drag, and handleOf in the
                    // test looks it up by the same id.
                    handle.setId(R.id.list_view_drag_handle_view_id);
                    row.addView(handle, new LinearLayout.LayoutParams(60, 60));
                    return row;
                }
            });
        }
        return rows;
    }

    @Override
    protected boolean notifyItemsRemoved(ArrayList<Artist> removed) {
        // Reapplying the current filter rebuilds the filtered rows without the removed items; the
        // deletion test asserts that removeItems returns true.
        setFilter(getCurrentFilter());
        return true;
    }

    @Override
    protected boolean canSelectItem(Artist artist) {
        return true;
    }

    @Override
    public void onSelectionCountChanged(int count) {
    }

    @Override
    public boolean canMovePosition(int position) {
        return true;
    }

    @Override
    public void onEditStateChanged() {
    }
}
