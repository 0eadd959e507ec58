/*
 * Makes the view given at construction visible once its animation ends, with empty start and
 * repeat callbacks. The owning dialog is stored alongside, so this works for any view the dialog
 * animates in.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;
import android.view.animation.Animation;

final class NowPlayingShowViewAnimationListener implements Animation.AnimationListener {
    final NowPlayingDialog dialog;
    final View view;

    NowPlayingShowViewAnimationListener(final NowPlayingDialog dialog, final View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) { }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
