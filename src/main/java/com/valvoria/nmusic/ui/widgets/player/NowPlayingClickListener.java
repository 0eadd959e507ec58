package com.valvoria.nmusic.ui.widgets.player;

import android.view.View;

/**
 * Flips the nowPlaying flag only if the callbacks agree, then shows the new state.
 */
final class NowPlayingClickListener implements android.view.View.OnClickListener {
	final MediaPlayerControls controls;

	NowPlayingClickListener(MediaPlayerControls controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		if(controls.nowPlaying) {
            if(controls.callbacks.canDeactivateNowPlaying()) {
                controls.nowPlaying = false;
            }
		} else {
            if(controls.callbacks.canActivateNowPlaying()) {
                controls.nowPlaying = true;
            }
		}
		controls.updateNowPlaying();
	}
}
