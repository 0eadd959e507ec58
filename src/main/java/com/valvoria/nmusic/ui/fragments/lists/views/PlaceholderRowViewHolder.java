package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.TaggedViewHolder;

/**
 * Empty row whose view is a bare FrameLayout, with no data binding.
 */
public class PlaceholderRowViewHolder extends TaggedViewHolder<MusicObject> {

    /**
     * Instantiates a new {@link PlaceholderRowViewHolder}.
     * @param context The {@link Context}.
     */
    public PlaceholderRowViewHolder(Context context) {
        // The base constructor calls createView, so view holds the FrameLayout from then on.
        super(context, null);
    }

    /**
     * Gets the view.
     * @return The main view.
     */
    public final View getView() {
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final View createView(Context context, Object parent) {
        // A new, empty FrameLayout is made for every holder; it has no content or layout params.
        FrameLayout v = new FrameLayout(context);
        return v;
    }

}
