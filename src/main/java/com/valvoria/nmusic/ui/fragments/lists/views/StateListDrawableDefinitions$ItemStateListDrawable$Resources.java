package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The normal, pressed and selected resource ids of a row drawable.
 */
public class StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    /** The normal resource id. */
    public final int normalResId;

    /** The pressed resource id. */
    public final int pressedResId;

    /** The selected resource id. */
    public final int selectedResId;

    /**
     * Reads the resource ids from the given attributes.
     *
     * @param context
     *            The {@link Context}.
     * @param attrIds
     *            The normal, pressed and selected attributes to obtain with {@link TypedArray}.
     */
    public StateListDrawableDefinitions$ItemStateListDrawable$Resources(Context context, int[] attrIds) {
        // attrIds must list at least three attributes, in the order normal, pressed, selected.
        TypedArray a = context.obtainStyledAttributes(attrIds);
        // Each index matches its position in attrIds. 0 is stored when the theme lacks that
        // attribute.
        normalResId = a.getResourceId(0, 0);
        pressedResId = a.getResourceId(1, 0);
        selectedResId = a.getResourceId(2, 0);
        // The array is recycled after all three ids have been copied into fields.
        a.recycle();
    }
}
