package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for even now playing rows.
 */
public class StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable$EvenResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the even now playing row.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable$EvenResources(Context context) {
        // Only the normal drawable differs by parity; the pressed and selected drawables are
        // shared with odd rows.
        super(context, new int[] { R.attr.mobile_now_playing_list_row_even, R.attr.mobile_now_playing_list_row_pressed, R.attr.mobile_now_playing_list_row_selected });
    }
}
