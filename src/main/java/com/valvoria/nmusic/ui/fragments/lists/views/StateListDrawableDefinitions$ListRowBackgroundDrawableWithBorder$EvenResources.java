package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for even rows with border.
 */
public class StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder$EvenResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the even row with border.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder$EvenResources(Context context) {
        // Attributes for the bordered even row, in the order normal, pressed, selected.
        super(context, new int[] { R.attr.mobile_list_row_even_with_border, R.attr.mobile_list_row_even_with_border_pressed, R.attr.mobile_list_row_even_with_border_selected });
    }
}
