package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.animation.Animation;

import com.valvoria.common.views.animations.AnimationProxy;

/**
 * Finishes the reverse fade animation.
 */
final class ForYouReverseFadeListener implements Animation.AnimationListener {

    final ForYouHeaderWidget widget;

    /**
     * Constructor
     *
     * @param widget who listens to these callbacks
     */
    ForYouReverseFadeListener(ForYouHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Nothing to be done
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The cover's alpha is restored and the like state refreshed once the reverse fade ends,
        // before animating is cleared.
        AnimationProxy.wrap(widget.coverImage).setAlpha(1f);
        widget.thumbsUp.setSelected(widget.isLikedAt(widget.selectedIndex, widget.shownId));
        widget.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Nothing to be done
    }
}
