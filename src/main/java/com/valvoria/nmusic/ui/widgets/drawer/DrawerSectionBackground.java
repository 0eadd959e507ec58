/*
 * Section header background with a single default image that applies in every state, because the
 * empty spec matches any view state.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawerSectionBackground extends StateListDrawable {

    public DrawerSectionBackground(Context context, int defaultDrawableId) {
        setDither(false);

        final Drawable defaultDrawable = context.getResources().getDrawable(defaultDrawableId);
        addState(new int[0], defaultDrawable);
    }
}
