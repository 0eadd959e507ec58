package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for odd editable rows.
 */
public class StateListDrawableDefinitions$ListEditableRowBackgroundDrawable$OddResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the odd editable row.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$ListEditableRowBackgroundDrawable$OddResources(Context context) {
        // All three states use the input_top drawable for odd editable rows.
        super(context, new int[] { R.attr.mobile_list_row_input_top, R.attr.mobile_list_row_input_top, R.attr.mobile_list_row_input_top });
    }
}
