/*
 * Carries the success and final-size flags of a finished load onto the cover view's queue and
 * replays them there.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

final class CoverStateRunnable implements Runnable {

    final CoverImageListener listener;
    final boolean success;
    final boolean finalSize;

    CoverStateRunnable(final CoverImageListener listener,
                              boolean success, boolean finalSize) {
        this.listener = listener;
        this.success = success;
        this.finalSize = finalSize;
    }

    @Override
    public final void run() {
        // The listener is read when the runnable runs, so a listener that is null at that time is
        // skipped and the redraw still happens.
        if (listener.fragment.listener != null) {
            listener.fragment.listener.onImageLoaded(success, finalSize);
        }

        listener.view.invalidate();
    }
}
