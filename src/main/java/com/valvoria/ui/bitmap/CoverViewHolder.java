/*
 * Inflates one portrait cover item and stores itself as that view's tag so the view can be reused.
 * On bind, it loads the track's wide image into the cached image view, or unloads the image for a
 * null track.
 */
package com.valvoria.ui.bitmap;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.ui.views.CachedImageView;

public final class CoverViewHolder {
    private final CachedImageView coverImage;
    private final View view;

    public CoverViewHolder(Context context) {
        // Inflating with a null root means the item's root layout params are not applied here.
        view = LayoutInflater.from(context).inflate(R.layout.now_playing_cover_item_portrait, null);
        // The tag lets TracksAdapter recover this holder from a recycled view.
        view.setTag(this);
        coverImage = (CachedImageView) view.findViewById(R.id.cached_image_view_cover);
        TypedArray typedarray = context.obtainStyledAttributes(
                new int[]{R.attr.content_horizontal_margin});
        typedarray.recycle();
    }

    public final View bind(Track track) {

        if (track != null) {
            coverImage.loadImage(MusicService.getWideImageUrl((MusicObject) track),
                    CachedImageView.SAMPLE_SIZES);
        } else {
            coverImage.unload();
        }
        return view;
    }
}
