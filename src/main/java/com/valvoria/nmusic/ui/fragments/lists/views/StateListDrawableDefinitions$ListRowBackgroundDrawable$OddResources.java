package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for odd rows.
 */
public class StateListDrawableDefinitions$ListRowBackgroundDrawable$OddResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the odd row.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$ListRowBackgroundDrawable$OddResources(Context context) {
        // Attributes for the odd row, in the order normal, pressed, selected.
        super(context, new int[] { R.attr.mobile_list_row_odd, R.attr.mobile_list_row_odd_pressed, R.attr.mobile_list_row_odd_selected });
    }
}
