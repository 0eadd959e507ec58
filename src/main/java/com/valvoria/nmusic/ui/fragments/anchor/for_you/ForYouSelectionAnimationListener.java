/*
 * When a selection animation ends, sets the thumbs-up view from the liked state of the track at
 * the selected index and shown id, then refreshes the widget.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.animation.Animation;

final class ForYouSelectionAnimationListener implements Animation.AnimationListener
{
    final ForYouHeaderWidget widget;

    ForYouSelectionAnimationListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        widget.thumbsUp.setSelected(widget.isLikedAt(widget.selectedIndex, widget.shownId));
        widget.refresh();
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
