/*
 * Hides the page's floating header frame when an animation ends, then asks the page to update the
 * header; start and repeat events do nothing.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {

	final TrackSetDetailsPageA2 page;

	HideOnAnimationEndListener(final TrackSetDetailsPageA2 trackSetDetailsPage) {
		page = trackSetDetailsPage;
	}

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the frame's layout space.
		page.floatingHeaderFrame.setVisibility(View.INVISIBLE);
		page.updateFloatingHeader();
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
