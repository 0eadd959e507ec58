/*
 * Repaints the For You header after its helper cover image loads, posting invalidations to that
 * view and to the widget root whatever the success or final-size flags say.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.ui.views.CachedImageView;

final class ForYouBannerImageListener implements CachedImageView.Listener
{
    final ForYouHeaderWidget widget;

    ForYouBannerImageListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onImageLoaded(boolean success, boolean finalSize)
    {
        widget.helperCover.postInvalidate();
        widget.rootView.postInvalidate();
    }

    @Override
    public final void onImageReset()
    {
    }
}
