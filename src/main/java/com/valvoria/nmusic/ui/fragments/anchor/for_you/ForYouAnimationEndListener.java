package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.animation.Animation;

/**
 * Finishes a header transition; a refresh that was deferred while the animation ran is applied
 * first, then the transition is closed.
 */
final class ForYouAnimationEndListener implements Animation.AnimationListener
{
    final ForYouHeaderWidget widget;

    ForYouAnimationEndListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // A pending queue position is shown before finishAnimation so the widget leaves the animation with
        // current data.
        if (widget.pendingAdvance)
        {
            widget.showPending();
        }
        widget.finishAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
