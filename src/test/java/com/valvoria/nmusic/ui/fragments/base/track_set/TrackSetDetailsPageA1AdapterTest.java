package com.valvoria.nmusic.ui.fragments.base.track_set;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Copyright;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackSetDetailsPageA1AdapterTest {

    /**
     * Fills in the one row factory the base adapter needs, with a body that throws, so any code
     * path that tries to build a track row view fails the test at once.
     */
    static final class AlbumAdapter extends TrackSetDetailsPageA1Adapter {
        AlbumAdapter(Context context) {
            super(context, "album", null, true, null);
        }

        @Override
        protected AbstractTrackListRow createRow(Context context, boolean editable) {
            throw new UnsupportedOperationException("rows are not drawn here");
        }
    }

    private Context context;

    @Before
    public void setUp() {
        // Every adapter in these tests is built on this themed wrapper of the Robolectric
        // application.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.theme_dark);
    }

    private static int rows(TrackSetDetailsPageA1Adapter adapter, int type) {
        return adapter.countItemsOfType(type);
    }

    @Test
    public void albumWithCopyrightGetsStatisticsAndCopyrightRows() {
        AlbumAdapter adapter = new AlbumAdapter(context);
        Album album = new Album("1", "Blue", null, 0);
        // Three track rows take indices 0 to 2.
        adapter.addRows(context, 3, 0, null, false, null);
        adapter.addStatisticsRow(context, album);
        adapter.addCopyrightRow(context, new Copyright("", "2014 Blue Records"));
        assertEquals(3, rows(adapter, TrackSetDetailsPageAAdapter.TRACK_ROW_TYPE));
        assertEquals(1, rows(adapter, 1019));
        assertEquals(1, rows(adapter, 1020));
        // The statistics and copyright rows follow the tracks.
        assertEquals(3, adapter.indexOfType(1019));
        assertEquals(4, adapter.indexOfType(1020));
    }

    @Test
    public void albumWithoutCopyrightGetsNoCopyrightRow() {
        AlbumAdapter adapter = new AlbumAdapter(context);
        Album album = new Album("2", "Red", null, 0);
        adapter.addRows(context, 2, 0, null, false, null);
        adapter.addStatisticsRow(context, album);
        adapter.addCopyrightRow(context, album.getCopyright());
        adapter.addCopyrightRow(context, new Copyright("", null));
        assertEquals(2, rows(adapter, TrackSetDetailsPageAAdapter.TRACK_ROW_TYPE));
        assertEquals(1, rows(adapter, 1019));
        assertEquals(0, rows(adapter, 1020));
    }
}
