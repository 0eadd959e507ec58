package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

final class CoverStateRunnable implements Runnable {

    final CoverImageListener listener;
    final boolean loadedFromCache;
    final boolean loadFailed;

    CoverStateRunnable(final CoverImageListener listener,
                              boolean loadedFromCache, boolean loadFailed) {
        this.listener = listener;
        this.loadedFromCache = loadedFromCache;
        this.loadFailed = loadFailed;
    }

    @Override
    public final void run() {
        // Skipped when no listener was set; the view is redrawn either way.
        if (listener.fragment.listener != null) {
            listener.fragment.listener.onImageLoaded(loadedFromCache, loadFailed);
        }

        listener.view.invalidate();
    }
}
