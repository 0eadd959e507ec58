/*
 * Repaints the For You header after its thumbnail image loads, posting invalidations to the
 * floating cover and the widget root whatever the success or final-size flags say.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.ui.views.CachedImageView;

final class ForYouThumbImageListener implements CachedImageView.Listener
{
    final ForYouHeaderWidget widget;

    ForYouThumbImageListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onImageLoaded(boolean success, boolean finalSize)
    {
        widget.floatingCover.postInvalidate();
        widget.rootView.postInvalidate();
    }

    @Override
    public final void onImageReset()
    {
    }
}
