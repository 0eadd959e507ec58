/*
 * Checks how SearchAdapter arranges mixed search results into sections. updateResults takes one
 * page of results ending in a SearchTag and groups the items by type, with artists before albums
 * and a header row before each section. A true tag adds a "more" row after its section, while a
 * false tag adds none to a new section but does not remove one that is already shown. Positions
 * are compared by view type: 2 is a header, 0 an item and 1 a more row.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.SearchTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static ArrayList<MusicObject> page(MusicObject... objects) {
        return new ArrayList<MusicObject>(Arrays.asList(objects));
    }

    private static int[] viewTypes(SearchAdapter adapter) {
        // There is one entry per row, so headers and more rows take positions alongside the
        // results.
        int[] types = new int[adapter.getCount()];
        for (int i = 0; i < types.length; i++) types[i] = adapter.getItemViewType(i);
        return types;
    }

    @Test
    public void sectionsFollowSearchOrderAndEndWithTheirMoreRow() {
        SearchAdapter adapter = new SearchAdapter(context, null);
        // Albums arrive first, but artists sort before albums.
        adapter.updateResults(context, page(new Album("1", "A1", null, 0), new Artist("2", "R1"),
                new Album("3", "A2", null, 0), new SearchTag(MusicObject$MusicObjectType.ALBUM, true)));

        // header, artist, header, album, album, "more" for albums
        assertEquals(Arrays.toString(new int[] {2, 0, 2, 0, 0, 1}), Arrays.toString(viewTypes(adapter)));
        // countOfType counts only result items, so the two albums give 2 even though the album
        // section spans four rows.
        assertEquals(2, adapter.countOfType(MusicObject$MusicObjectType.ALBUM));
        assertEquals(1, adapter.countOfType(MusicObject$MusicObjectType.ARTIST));
    }

    @Test
    public void nextPageJoinsItsSectionAndKeepsTheMoreRow() {
        SearchAdapter adapter = new SearchAdapter(context, null);
        adapter.updateResults(context, page(new Album("1", "A1", null, 0), new Artist("2", "R1"),
                new SearchTag(MusicObject$MusicObjectType.ALBUM, true)));
        // This page carries a false tag for albums, yet the earlier more row stays, so the layout
        // matches what a single page with both albums gives.
        adapter.updateResults(context, page(new Album("3", "A2", null, 0), new SearchTag(MusicObject$MusicObjectType.ALBUM, false)));

        assertEquals(Arrays.toString(new int[] {2, 0, 2, 0, 0, 1}), Arrays.toString(viewTypes(adapter)));
        assertEquals(2, adapter.countOfType(MusicObject$MusicObjectType.ALBUM));
    }

    @Test
    public void falseTagForNewSectionAddsNoMoreRowAndClearEmpties() {
        SearchAdapter adapter = new SearchAdapter(context, null);
        adapter.updateResults(context, page(new Artist("2", "R1"), new SearchTag(MusicObject$MusicObjectType.ARTIST, false)));
        assertEquals(Arrays.toString(new int[] {2, 0}), Arrays.toString(viewTypes(adapter)));

        adapter.clear();
        // An empty page after clear adds nothing, not even a header, so the count is 0.
        adapter.updateResults(context, page());
        assertEquals(0, adapter.getCount());
    }
}
