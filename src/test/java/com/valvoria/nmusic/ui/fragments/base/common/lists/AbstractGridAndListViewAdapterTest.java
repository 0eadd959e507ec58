/*
 * Checks how AbstractGridAndListViewAdapter maps items to rows, both in a plain list and in a
 * three-column grid. TrackListAdapter builds one Row per item and accepts every removal.
 * TrackGridAdapter lays out cells from a GridViewSpec and never draws them. The tests read items
 * by position with and without a text filter, and they count rows of view type 0 after items are
 * added and removed. The Config annotation runs them on the platform Application class rather than
 * the app's own.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Track;
import com.valvoria.ui.ListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbstractGridAndListViewAdapterTest {

    /** One plain row per item; removed items leave their rows for the next addItems to drop. */
    static final class TrackListAdapter extends AbstractGridAndListViewAdapter<Track> {
        TrackListAdapter(Context context) {
            super(context, "tracks", null, null, null, null, false, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, false);
        }

        @Override
        protected String getItemImageUrl(Track track) {
            return track.getName();
        }

        @Override
        protected ArrayList<ListItem> createRows(int count) {
            ArrayList<ListItem> rows = new ArrayList<ListItem>();
            // Each new Row has view type 0, which is exactly what countItemsOfType(0) counts in
            // the tests.
            for (int i = 0; i < count; i++) rows.add(new Row());
            return rows;
        }

        @Override
        protected boolean notifyItemsRemoved(ArrayList<Track> removed) {
            // Every removal is accepted without further work.
            return true;
        }

        @Override
        protected boolean canSelectItem(Track track) {
            return true;
        }
    }

    static final class Row implements ListItem {
        /**
         * Every row reports view type 0 and order 0, and builds a fresh empty View.
         */
        @Override public int getViewType() { return 0; }
        @Override public int getOrder() { return 0; }
        @Override public boolean isEnabled() { return true; }
        @Override public View getView(Context context, int position, View convertView, ViewGroup parent) { return new View(context); }
    }

    /** A grid of three columns whose cells are never drawn here. */
    static final class TrackGridAdapter extends AbstractListViewGridAdapter<Track> {
        TrackGridAdapter(Context context) {
            // This spec must yield three columns for the row counts below to hold; for example,
            // seven items give three rows.
            super(context, "grid", null, null, AbstractGridAndListViewAdapter$GridViewSpec.forWidth(1080, 320, 400, 20, 10, 0), null, false, false,
                    AbstractGridAndListViewAdapter$EAuxButtonType.NONE, false);
        }

        @Override
        protected AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Track> createViewFactory() {
            // A null factory is enough here because no cell view is ever requested.
            return null;
        }

        @Override
        protected String getItemImageUrl(Track track) {
            return track.getName();
        }

        @Override
        protected boolean canSelectItem(Track track) {
            return true;
        }
    }

    private Context context;
    private final Track blue = new Track("1", "Blue Moon", 0);
    private final Track red = new Track("2", "Red Sky", 0);
    private final Track green = new Track("3", "Green Moon", 0);

    @Before
    public void setUp() {
        // Rows are built against the app's dark theme.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.theme_dark);
    }

    private static ArrayList<Track> tracks(Track... tracks) {
        return new ArrayList<Track>(Arrays.asList(tracks));
    }

    @Test
    public void tappedItemIsFoundByItsPosition() {
        TrackListAdapter adapter = new TrackListAdapter(context);
        adapter.addItems(tracks(blue, red, green));
        // Without a filter, position 1 is the second track added.
        assertSame(red, adapter.getItem(1));
        // With a filter the position counts the shown items only.
        adapter.setFilter("moon");
        // The filter "moon" matches "Blue Moon" and "Green Moon" despite the case difference, so
        // position 1 now holds green and position 2 lies past the shown items and gives null.
        assertSame(green, adapter.getItem(1));
        assertNull(adapter.getItem(2));
    }

    @Test
    public void surplusRowsAreRemovedWhenTheListShrinks() {
        TrackListAdapter adapter = new TrackListAdapter(context);
        adapter.addItems(tracks(blue, red, green));
        // Three tracks give three rows.
        assertEquals(3, adapter.countItemsOfType(0));
        adapter.removeItems(tracks(blue, red));
        // Only this addItems call, here with an empty list, drops the two surplus rows left by the
        // removal, which leaves one row for the remaining track.
        adapter.addItems(tracks());
        assertEquals(1, adapter.countItemsOfType(0));
    }

    @Test
    public void gridKeepsOneRowPerThreeItems() {
        TrackGridAdapter adapter = new TrackGridAdapter(context);
        ArrayList<Track> seven = new ArrayList<Track>();
        for (int i = 0; i < 7; i++) seven.add(new Track(String.valueOf(i), "Track " + i, 0));
        adapter.addItems(seven);
        // Seven items in three columns need ceil(7 / 3) = 3 rows.
        assertEquals(3, adapter.countItemsOfType(0));
        adapter.removeItems(new ArrayList<Track>(seven.subList(0, 4)));
        // Removing four items leaves three, which fit in one row; unlike the list adapter, the
        // grid drops its surplus rows at removal time.
        assertEquals(1, adapter.countItemsOfType(0));
        adapter.addItems(tracks(blue, red));
        // Adding two items gives five, which need two rows.
        assertEquals(2, adapter.countItemsOfType(0));
    }
}
