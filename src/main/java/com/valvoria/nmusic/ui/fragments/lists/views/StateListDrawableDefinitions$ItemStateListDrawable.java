package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A {@link StateListDrawable} which has state related drawables for several
 * states.
 */
public class StateListDrawableDefinitions$ItemStateListDrawable extends StateListDrawable {

    /**
     * The resources object.
     */
    public final StateListDrawableDefinitions$ItemStateListDrawable$Resources resources;

    /**
     * Constructs the {@link StateListDrawable}.
     *
     * @param context
     *            The {@link Context}.
     * @param resources
     *            The resource ids to use.
     */
    public StateListDrawableDefinitions$ItemStateListDrawable(Context context,
            StateListDrawableDefinitions$ItemStateListDrawable$Resources resources) {
        /* Stores all of the resource ids. */
        this.resources = resources;

        /* Disable dithering. */
        setDither(false);

        // Only the normal and pressed ids are used here; selectedResId is read but not applied.
        Drawable normalDrawable = context.getResources().getDrawable(this.resources.normalResId);
        // The pressed drawable is shared by every pressed entry below.
        Drawable pressedDrawable = context.getResources().getDrawable(this.resources.pressedResId);

        // window unfocused - normal
        addState(new int[] { -android.R.attr.state_window_focused }, normalDrawable);

        // focused, not enabled, pressed
        addState(new int[] { android.R.attr.state_focused, -android.R.attr.state_enabled, android.R.attr.state_pressed }, pressedDrawable);

        // focused, not enabled
        addState(new int[] { android.R.attr.state_focused, -android.R.attr.state_enabled }, normalDrawable);

        // focused and pressed
        addState(new int[] { android.R.attr.state_focused, android.R.attr.state_pressed }, pressedDrawable);

        // not focused but pressed
        addState(new int[] { -android.R.attr.state_focused, android.R.attr.state_pressed }, pressedDrawable);

        // focused
        addState(new int[] { android.R.attr.state_focused }, normalDrawable);

        // default - normal
        addState(new int[] {}, normalDrawable);
    }
}
