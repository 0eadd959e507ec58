package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

/**
 * A state list drawable for rows of the now playing list.
 */
public class StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable
        extends StateListDrawableDefinitions$ItemStateListDrawable {

    /**
     * Constructs the drawable.
     *
     * @param context
     *            The {@link Context}.
     * @param parity
     *            The row parity.
     */
    public StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable(Context context,
            StateListDrawableDefinitions$ItemStateListDrawable$Parity parity) {
        // EVEN picks the even resources. Any other value, null included, gives the odd ones.
        super(context, (parity == StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN)
                ? new StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable$EvenResources(context)
                : new StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable$OddResources(context));
    }
}
