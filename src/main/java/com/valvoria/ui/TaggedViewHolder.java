/*
 * Creates its view through the subclass's createView during construction and stores itself as the
 * view's tag, so the holder can be found again from the view with getTag. createView runs before
 * the subclass's field initializers.
 */
package com.valvoria.ui;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;

public abstract class TaggedViewHolder<D extends MusicObject> {

    public final View view;

    public TaggedViewHolder(final Context context, final Object props) {
        this.view = createView(context, props);
        this.view.setTag(this);
    }

    protected abstract View createView(final Context context, final Object props);
}
