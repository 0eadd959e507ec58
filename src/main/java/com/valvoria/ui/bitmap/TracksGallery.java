/*
 * Lazy horizontal scrolling gallery that creates its own TracksAdapter at construction and
 * measures itself as a square.
 */
package com.valvoria.ui.bitmap;

import android.content.Context;
import android.util.AttributeSet;

import com.valvoria.ui.containers.scroll.LazyHorizontalScrollView;

public class TracksGallery extends LazyHorizontalScrollView {

    private GalleryListener listener = null;
    private int position = 0;
    private ImageLoader loader = null;
    private final TracksAdapter adapter;

    public TracksGallery(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        adapter = new TracksAdapter();
        setAdapter(adapter);
    }

    // ================================
    // Measure based on current width
    // ================================
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: a width of 480 gives a 480 by 480 view, and adapter.width
        // receives 480.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        adapter.width = width;
        setMeasuredDimension(width, width);
    }
}
