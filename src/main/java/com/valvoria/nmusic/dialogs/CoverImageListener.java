/*
 * Redraw hook for a CachedImageView: on reset and after any load, whether it succeeded or reached
 * final size or not, it posts an invalidate so the cover view redraws on the UI thread.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

import com.valvoria.ui.views.CachedImageView;

final class CoverImageListener implements CachedImageView.Listener {
    final FullCoverDialog coverDialog;
    final View coverView;

    CoverImageListener(final FullCoverDialog coverDialog, final View coverView) {
        this.coverDialog = coverDialog;
        this.coverView = coverView;
    }

    @Override
    public final void onImageReset() {
        coverView.postInvalidate();
    }

    @Override
    public final void onImageLoaded(boolean success, boolean finalSize) {
        coverView.postInvalidate();
    }
}
