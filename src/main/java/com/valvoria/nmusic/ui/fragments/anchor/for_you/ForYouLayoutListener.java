/*
 * Computes the widget's touch rectangle once, after the first layout. The vertical bounds come
 * from the cover's hit rectangle, and the horizontal span is the half-cover strip at the trailing
 * edge.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.ViewTreeObserver;

/**
 * A class to update the view's layout parameters.
 */
final class ForYouLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ForYouHeaderWidget widget;

    /**
     * Constructor
     *
     * @param widget for which this callback exists
     */
    ForYouLayoutListener(ForYouHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onGlobalLayout() {
        widget.coverImage.getHitRect(widget.touchRect);
        if (widget.rtl) {
            widget.touchRect.left = 0;
            // In RTL the strip runs from 0 to coverSize/2. In LTR, with width 1080 and coverSize
            // 368, it runs from 896 to 1080.
            widget.touchRect.right = widget.coverSize / 2;
        } else {
            widget.touchRect.left = widget.width - (widget.coverSize / 2);
            widget.touchRect.right = widget.width;
        }
        // Removing itself keeps later layouts from recomputing the rectangle.
        widget.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
