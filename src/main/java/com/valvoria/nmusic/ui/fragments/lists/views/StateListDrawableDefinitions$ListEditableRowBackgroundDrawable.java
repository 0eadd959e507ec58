package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;

/**
 * A state list drawable for editable list rows.
 */
public class StateListDrawableDefinitions$ListEditableRowBackgroundDrawable
        extends StateListDrawableDefinitions$ItemStateListDrawable {

    /**
     * Constructs the drawable.
     *
     * @param context
     *            The {@link Context}.
     * @param parity
     *            The row parity.
     */
    public StateListDrawableDefinitions$ListEditableRowBackgroundDrawable(Context context,
            StateListDrawableDefinitions$ItemStateListDrawable$Parity parity) {
        // EVEN picks the even resources. ODD and null both fall through to the odd resources.
        super(context, (parity == StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN)
                ? new StateListDrawableDefinitions$ListEditableRowBackgroundDrawable$EvenResources(context)
                : new StateListDrawableDefinitions$ListEditableRowBackgroundDrawable$OddResources(context));
    }
}
