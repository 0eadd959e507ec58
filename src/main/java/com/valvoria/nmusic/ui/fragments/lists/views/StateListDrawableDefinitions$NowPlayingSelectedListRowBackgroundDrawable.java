package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

/**
 * A state list drawable for the selected row of the now playing list.
 */
public class StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable
        extends StateListDrawableDefinitions$ItemStateListDrawable {

    /**
     * Constructs the drawable.
     *
     * @param context
     *            The {@link Context}.
     */
    public StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable(Context context) {
        // Parity does not matter here; the even resources are always used.
        super(context, new StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable$EvenResources(context));
    }

}
