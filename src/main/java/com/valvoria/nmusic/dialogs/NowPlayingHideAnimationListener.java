/*
 * Ends the overlay hide animation. When it finishes, the dialog's overlay layout becomes
 * invisible, NowPlayingDialog.resetOverlayState resets the overlay, and the animation on the cover
 * image is cleared. The start and repeat callbacks do nothing.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;
import android.view.animation.Animation;

final class NowPlayingHideAnimationListener implements Animation.AnimationListener {
    final NowPlayingDialog dialog;

    NowPlayingHideAnimationListener(final NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animation animation) { }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        dialog.overlayLayout.setVisibility(View.INVISIBLE);
        NowPlayingDialog.resetOverlayState(dialog);
            dialog.coverImage.clearAnimation();
    }
}
