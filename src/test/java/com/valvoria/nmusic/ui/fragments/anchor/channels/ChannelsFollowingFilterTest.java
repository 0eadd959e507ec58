/*
 * Checks how ChannelsFragmentGrid filters loaded channels by its data type. On the FOLLOWING tab
 * only the channels that MusicService follows remain, while the ALL tab keeps every channel in
 * load order. The grid helper builds a bare activity, passes its window to LayoutSelector and sets
 * the theme that Application returns before it creates the grid. Each load is passed with the
 * grid's own request id.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.ConfigEntry;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChannelsFollowingFilterTest {

    private ChannelsFragmentGrid grid(MusicObject$DataType type) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // As the app's themed activities do before inflating lists.
        LayoutSelector.getInstance().updateFromWindow(activity.getWindowManager());
        activity.setTheme(Application.getInstance().applyDensityResources(new ConfigEntry("default_theme", "dark"), activity.getResources().getDisplayMetrics()));
        // Every argument except the data type is fixed, so the data type is the only difference
        // between the two tests.
        return new ChannelsFragmentGrid(activity, null, null, type, "test", null, 480, false, AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW, false);
    }

    @Test
    public void followingTabKeepsOnlyFollowedChannels() {
        Channel followed = new Channel("21", "Followed");
        Channel other = new Channel("22", "Other");
        // The channel is followed before the grid exists, so its follow state is already in place
        // when the load arrives.
        MusicService.follow(followed);
        ChannelsFragmentGrid grid = grid(MusicObject$DataType.FOLLOWING);

        ArrayList<Channel> loaded = new ArrayList<Channel>(Arrays.asList(followed, other));
        grid.onContentLoaded(loaded, grid.getRequestId());

        // The FOLLOWING tab filters the passed list in place: the caller's list itself shrinks to
        // the followed channel, and the adapter shows the same single item.
        assertEquals(Collections.singletonList(followed), loaded);
        assertEquals(Collections.singletonList(followed), grid.getListAdapter().getFilteredItems());
    }

    @Test
    public void allTabKeepsEveryChannel() {
        Channel followed = new Channel("23", "Followed");
        Channel other = new Channel("24", "Other");
        MusicService.follow(followed);
        ChannelsFragmentGrid grid = grid(MusicObject$DataType.ALL);

        ArrayList<Channel> loaded = new ArrayList<Channel>(Arrays.asList(followed, other));
        grid.onContentLoaded(loaded, grid.getRequestId());

        // On the ALL tab both channels stay, in the order they were loaded.
        assertEquals(Arrays.asList(followed, other), grid.getListAdapter().getFilteredItems());
    }
}
