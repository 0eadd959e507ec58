/*
 * Clears the owning CachedImageView's animateFade flag when an animation ends, then invalidates
 * the view so it redraws in its settled state; start and repeat events are ignored.
 */
package com.valvoria.ui.views;

import android.view.animation.Animation;

final class CachedImageAnimationListener implements Animation.AnimationListener {
	
	final CachedImageView view;

	CachedImageAnimationListener(final CachedImageView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationStart(final Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		view.animateFade = false;
		view.invalidate();
	}
}
