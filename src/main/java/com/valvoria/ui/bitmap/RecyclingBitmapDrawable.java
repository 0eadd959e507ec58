package com.valvoria.ui.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class RecyclingBitmapDrawable extends BitmapDrawable {

    // keeps track of whether this Drawable has been displayed
    private boolean hasDisplayed;
    // number of places this Drawable is currently displayed in
    private int displayCount;
    //keeps track of whether this Drawable is currently being used for caching
    private int retainCount;


    private synchronized void recycleIfUnused() {
        // Recycles only when nothing retains or displays the drawable, it has been shown at least
        // once, and its bitmap is still valid.
        if (retainCount <= 0 && displayCount <= 0 && hasDisplayed && isBitmapValid()) {
            getBitmap().recycle();
        }
    }

    /**
     * Keeps a missing or already recycled bitmap from being recycled again.
     */
    private synchronized boolean isBitmapValid() {
        boolean result = false;
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            result = true;
        }

        return result;
    }

    /**
     * Notifies the Drawable that it has been displayed or is no longer displayed.
     */
    public final void setInUse(boolean isCaching) {
        // true adds one display and false removes one. Each true should be matched by one false.
        synchronized (this) {
            if (isCaching) {
                displayCount++;
                hasDisplayed = true;
            } else {
                displayCount--;
            }
        }

        // check to see if recycling is allowed, and the recycle if it is.
        recycleIfUnused();
    }
}
