package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;

/**
 * A {@link StateListDrawable} which has no state related drawable changes and
 * shows a single drawable in every state.
 */
public class StateListDrawableDefinitions$FloatingStateListDrawable extends StateListDrawable {

    /**
     * The id of the resource shown in every state.
     */
    public final int resourceId;

    /**
     * Constructs the {@link StateListDrawable}.
     *
     * @param context
     *            The {@link Context}.
     * @param attrId
     *            The id of the theme attribute that refers to the resource to
     *            use.
     */
    public StateListDrawableDefinitions$FloatingStateListDrawable(Context context, int attrId) {
        // Resolves the theme attribute to the resource it refers to.
        TypedArray a = context.obtainStyledAttributes(new int[] { attrId });
        // Index 0 matches the single attribute requested. 0 means the theme does not define it.
        resourceId = a.getResourceId(0, 0);

        // An empty state set matches every state, so this one drawable is always shown.
        addState(new int[] {}, context.getResources().getDrawable(resourceId));

        // The TypedArray is recycled only after its value has been read.
        a.recycle();
    }

}
