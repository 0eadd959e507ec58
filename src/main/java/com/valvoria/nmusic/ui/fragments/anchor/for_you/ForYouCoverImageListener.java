package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.ui.views.CachedImageView;

/**
 * Redraws the cover and its container once the cover image has loaded.
 */
final class ForYouCoverImageListener implements CachedImageView.Listener
{
    final ForYouHeaderWidget widget;

    ForYouCoverImageListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onImageLoaded(boolean success, boolean finalSize)
    {
        widget.coverImage.postInvalidate();
        // The root view is invalidated too, so anything it draws from the cover is repainted.
        widget.rootView.postInvalidate();
    }

    @Override
    public final void onImageReset()
    {
    }
}
