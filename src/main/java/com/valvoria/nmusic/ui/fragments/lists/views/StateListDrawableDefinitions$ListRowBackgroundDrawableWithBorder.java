package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

/**
 * A state list drawable for list rows that use a bordered drawable to separate
 * them from the list view background.
 */
public class StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder
        extends StateListDrawableDefinitions$ItemStateListDrawable {

    /**
     * Constructs the drawable.
     *
     * @param context
     *            The {@link Context}.
     * @param parity
     *            The row parity.
     */
    public StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder(Context context,
            StateListDrawableDefinitions$ItemStateListDrawable$Parity parity) {
        // EVEN picks the bordered even resources. Any other value gives the bordered odd ones.
        super(context, (parity == StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN)
                ? new StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder$EvenResources(context)
                : new StateListDrawableDefinitions$ListRowBackgroundDrawableWithBorder$OddResources(context));
    }

}
