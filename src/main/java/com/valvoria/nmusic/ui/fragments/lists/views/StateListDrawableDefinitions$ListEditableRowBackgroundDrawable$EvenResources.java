package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * Resources for even editable rows.
 */
public class StateListDrawableDefinitions$ListEditableRowBackgroundDrawable$EvenResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /**
     * Reads the resource ids of the even editable row.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$ListEditableRowBackgroundDrawable$EvenResources(Context context) {
        // All three states use the same input drawable, so even editable rows look the same when
        // pressed.
        super(context, new int[] { R.attr.mobile_list_row_input, R.attr.mobile_list_row_input, R.attr.mobile_list_row_input });
    }
}
