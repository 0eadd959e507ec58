package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for selected now playing rows.
 */
public class StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable$EvenResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the selected now playing row.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable$EvenResources(Context context) {
        // Selected appears in both the normal and selected slots, so the row looks selected when
        // not pressed.
        super(context, new int[] { R.attr.mobile_now_playing_list_row_selected, R.attr.mobile_now_playing_list_row_selected_pressed, R.attr.mobile_now_playing_list_row_selected });
    }
}
