package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for even rows.
 */
public class StateListDrawableDefinitions$ListRowBackgroundDrawable$EvenResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the even row.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$ListRowBackgroundDrawable$EvenResources(Context context) {
        // Attributes for the even row, in the order normal, pressed, selected.
        super(context, new int[] { R.attr.mobile_list_row_even, R.attr.mobile_list_row_even_pressed, R.attr.mobile_list_row_even_selected });
    }
}
