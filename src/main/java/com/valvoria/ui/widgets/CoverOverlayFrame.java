/*
 * Builds a frame that stacks a full-size cover image under an optional two-line white caption,
 * with the caption's size and placement read from theme attributes chosen by cover type. Grid and
 * shelf types each read their own bottom-margin and text-size attributes. For any other type no
 * attributes are read, and the caption is created but never added, so only the image shows.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;

final class CoverOverlayFrame
        extends FrameLayout {
    final CoverOverlayView owner;
    public final android.widget.ImageView coverImage;
    public final TextView overlayText;

    public CoverOverlayFrame(CoverOverlayView owner, Context context, CoverOverlayView.E_COVER_TYPE type) {
        super(context);
        this.owner = owner;
        TypedArray styledAttributes = null;
        coverImage = new android.widget.ImageView(context, null);
        coverImage.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.addView(coverImage);
        overlayText = new TextView(context);
        final FrameLayout.LayoutParams layoutParams;
        (layoutParams = new FrameLayout.LayoutParams(-1, -1)).gravity = 17;
        // Only grid and shelf covers get the overlay text
        switch (type) {
            case COVER_TYPE_GRID:
                styledAttributes = context.obtainStyledAttributes(new int[]{R.attr.offline_overlay_grid_text_bottom_margin,
                        R.attr.offline_overlay_grid_text_size});
                break;
            case COVER_TYPE_SHELF:
                styledAttributes = context.obtainStyledAttributes(new int[]{R.attr.offline_overlay_shelf_text_bottom_margin,
                        R.attr.offline_overlay_shelf_text_size});
                break;
            default:
                break;
        }
        if (styledAttributes != null) {
            // Index 0 is the bottom margin and index 1 the text size, in the order the switch
            // built the attribute array; a missing margin falls back to 0 and a missing size to
            // 10.
            layoutParams.setMargins(0, 0, 0, styledAttributes.getDimensionPixelSize(0, 0));
            overlayText.setLayoutParams(layoutParams);
            overlayText.setTextSize(styledAttributes.getDimensionPixelSize(1, 10));
            overlayText.setTextColor(-1);
            // Gravity 81 is bottom plus horizontal centre, so the text sits at the bottom of the
            // frame, raised by the margin above.
            overlayText.setGravity(81);
            overlayText.setLines(2);
            this.addView(overlayText);
            // Recycled only after both values are read, since a recycled array must not be used
            // again.
            styledAttributes.recycle();
        }
    }
}
