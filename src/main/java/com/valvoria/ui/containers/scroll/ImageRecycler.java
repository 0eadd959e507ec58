/*
 * Walks a row view that the list has moved to its scrap heap, depth first, and calls unload on
 * every CachedImageView it finds. A CachedImageView ends that branch of the search, while any
 * other ViewGroup has all of its children searched.
 */
package com.valvoria.ui.containers.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.valvoria.ui.views.CachedImageView;

/**
 * Releases the cached images of a row as soon as the list moves it to its scrap heap.
 */
final class ImageRecycler implements AbsListView.RecyclerListener {

    @Override
    public final void onMovedToScrapHeap(View view) {
        if (view instanceof CachedImageView) {
            ((CachedImageView) view).unload();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onMovedToScrapHeap(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
