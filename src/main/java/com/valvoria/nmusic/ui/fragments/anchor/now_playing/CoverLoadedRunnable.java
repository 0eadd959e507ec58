/*
 * Runs after an image reset: it passes the reset to the fragment's listener if one is set, then
 * invalidates the root view.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

final class CoverLoadedRunnable implements Runnable {

    final CoverImageListener listener;

    CoverLoadedRunnable(final CoverImageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.fragment.listener != null) {
            listener.fragment.listener.onImageReset();
        }

        listener.view.invalidate();
    }
}
