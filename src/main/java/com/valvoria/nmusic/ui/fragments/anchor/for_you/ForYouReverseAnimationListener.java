package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.animation.Animation;

/**
 * Finishes the reverse slide animation.
 */
final class ForYouReverseAnimationListener implements Animation.AnimationListener {

    final ForYouHeaderWidget widget;

    /**
     * Constructor
     *
     * @param widget who listens to these callbacks
     */
    ForYouReverseAnimationListener(ForYouHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Nothing to be done
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The pending track is shown only if this slide was started from a queue change.
        if (widget.pendingAdvance) {
            widget.showPending();
        }
        widget.finishAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Nothing to be done
    }
}
