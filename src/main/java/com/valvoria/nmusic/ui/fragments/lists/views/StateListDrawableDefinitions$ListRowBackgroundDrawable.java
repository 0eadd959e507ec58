package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

/**
 * A state list drawable for normal/pressed/focused list rows.
 */
public class StateListDrawableDefinitions$ListRowBackgroundDrawable
        extends StateListDrawableDefinitions$ItemStateListDrawable {

    /**
     * Constructs the drawable.
     *
     * @param context
     *            The {@link Context}.
     * @param parity
     *            The row parity.
     */
    public StateListDrawableDefinitions$ListRowBackgroundDrawable(Context context,
            StateListDrawableDefinitions$ItemStateListDrawable$Parity parity) {
        // EVEN picks the even resources. Any other value, null included, gives the odd ones.
        super(context, (parity == StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN)
                ? new StateListDrawableDefinitions$ListRowBackgroundDrawable$EvenResources(context)
                : new StateListDrawableDefinitions$ListRowBackgroundDrawable$OddResources(context));
    }

}
