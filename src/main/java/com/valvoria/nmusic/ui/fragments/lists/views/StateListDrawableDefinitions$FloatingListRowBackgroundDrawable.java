package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

import com.airtel.ng.android.music.R;

/**
 * A floating state list drawable for list rows, using the even selected row
 * drawable.
 */
public class StateListDrawableDefinitions$FloatingListRowBackgroundDrawable
        extends StateListDrawableDefinitions$FloatingStateListDrawable {

    /**
     * Constructs the drawable.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$FloatingListRowBackgroundDrawable(Context context) {
        // Always shows the theme's even selected row drawable, whatever the state.
        super(context, R.attr.mobile_list_row_even_selected);
    }

}
