/*
 * Row background that shows a theme-supplied pressed image or the given default image, chosen by
 * the view's state.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.airtel.ng.android.music.R;

public final class DrawerItemBackground extends StateListDrawable {

    public DrawerItemBackground(Context context, int defaultDrawableId) {
        setDither(false);

        final TypedArray style = context.obtainStyledAttributes(new int[]{
            R.attr.mobile_drawer_menu_item_pressed
        });

        final Drawable pressedDrawable = context.getResources().getDrawable(style.getResourceId(0, 0));
        final Drawable defaultDrawable = context.getResources().getDrawable(defaultDrawableId);

        // The first spec whose states all match wins, and a minus sign means the state must be
        // absent, so order matters: an unfocused window shows the default even while pressed.
        addState(new int[]{-android.R.attr.state_window_focused}, defaultDrawable);
        addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
        addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_enabled}, defaultDrawable);
        addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, pressedDrawable);
        // Example: a pressed, enabled, unfocused row in a focused window misses every spec above
        // and gets the pressed image.
        addState(new int[]{-android.R.attr.state_focused, android.R.attr.state_pressed}, pressedDrawable);
        addState(new int[]{android.R.attr.state_focused}, defaultDrawable);
        // The empty spec matches any state left over.
        addState(new int[]{}, defaultDrawable);

        style.recycle();
    }
}
