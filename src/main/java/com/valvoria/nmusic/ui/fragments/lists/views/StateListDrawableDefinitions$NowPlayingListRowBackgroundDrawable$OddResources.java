package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for odd now playing rows.
 */
public class StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable$OddResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the odd now playing row.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable$OddResources(Context context) {
        // Uses the same pressed and selected attributes as the even resources; only the normal
        // drawable is odd.
        super(context, new int[] { R.attr.mobile_now_playing_list_row_odd, R.attr.mobile_now_playing_list_row_pressed, R.attr.mobile_now_playing_list_row_selected });
    }
}
