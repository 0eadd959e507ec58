package com.valvoria.ui.views;

import android.view.View;

/**
 * Click listener for the now playing overlay; clicks are ignored.
 */
final class NowPlayingClickListener implements View.OnClickListener {
	
	/**
	 * Kept so the overlay consumes clicks without acting on them.
	 */
	final NowPlayingCoverWidget widget;

	NowPlayingClickListener(final NowPlayingCoverWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onClick(final View v) {

	}
}
