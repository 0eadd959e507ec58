/*
 * Base holder for header views. It tags its view with itself, looks up the optional cover image,
 * and resolves a theme attribute into a style resource id.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.views.CachedImageView;

public abstract class TrackSetDetailsHeaderViewHolder<D extends MusicObject> {

    public final View view;
    public final CachedImageView coverImage;
    public final int styleResId;

    public abstract void bind(Context context, D musicObject);

    public TrackSetDetailsHeaderViewHolder(View view, int styleResId) {
        this.view = view;
        // The tag lets code holding only the view get back to its holder.
        this.view.setTag(this);
        coverImage = (CachedImageView) this.view.findViewById(R.id.cached_image_view_cover);
        if (styleResId != 0) {
            // styleResId is treated as a theme attribute and resolved against the view's context.
            // Passing 0, or an attribute with no resource, yields 0.
            TypedArray ta = view.getContext().obtainStyledAttributes(new int[]{styleResId});
            int res = ta.getResourceId(0, 0);
            ta.recycle();
            this.styleResId = res;
        } else {
            this.styleResId = 0;
        }

    }
}
