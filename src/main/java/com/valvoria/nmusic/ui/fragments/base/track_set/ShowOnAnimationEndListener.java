/*
 * Makes the page's floating header frame visible when an animation ends; start and repeat events
 * do nothing.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnAnimationEndListener implements Animation.AnimationListener {

	final TrackSetDetailsPageA2 page;

	ShowOnAnimationEndListener(final TrackSetDetailsPageA2 trackSetDetailsPage) {
		page = trackSetDetailsPage;
	}

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) {
		// Unlike the hide listener, no header update follows.
		page.floatingHeaderFrame.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
