/*
 * When the show animation ends, the dialog's overlay layout is made visible. The start and repeat
 * callbacks do nothing, so the overlay keeps its earlier visibility while the animation runs.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;
import android.view.animation.Animation;

final class NowPlayingShowListAnimationListener implements Animation.AnimationListener {
    final NowPlayingDialog dialog;

    NowPlayingShowListAnimationListener(final NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animation animation) { }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        dialog.overlayLayout.setVisibility(View.VISIBLE);
    }
}
