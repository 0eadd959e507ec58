/*
 * Forwards cover image events to the fragment's listener by posting a runnable to the cover view,
 * so the forwarding and the redraw run later on that view's message queue.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import android.view.View;

import com.valvoria.ui.views.CachedImageView;

final class CoverImageListener implements CachedImageView.Listener {

    /**
     * Read again when each posted runnable runs, not when the event fires.
     */
    final NowPlayingCoverFragment fragment;
    /**
     * Root view of the cover layout, invalidated after each forwarded event.
     */
    final View view;

    CoverImageListener(final NowPlayingCoverFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onImageReset() {
        fragment.coverView.post(new CoverLoadedRunnable(this));
    }

    @Override
    public final void onImageLoaded(boolean success, boolean finalSize) {
        fragment.coverView.post(new CoverStateRunnable(this, success, finalSize));
    }
}
