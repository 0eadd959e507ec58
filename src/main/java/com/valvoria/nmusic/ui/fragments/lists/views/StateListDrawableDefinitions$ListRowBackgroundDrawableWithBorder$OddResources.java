package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for odd rows with border.
 */
public class StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder$OddResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the odd row with border.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder$OddResources(Context context) {
        // Attributes for the bordered odd row, in the order normal, pressed, selected.
        super(context, new int[] { R.attr.mobile_list_row_odd_with_border, R.attr.mobile_list_row_odd_with_border_pressed, R.attr.mobile_list_row_odd_with_border_selected });
    }

}
