/*
 * Toggles playback from the play/pause button, asking MusicService to pause or play according to
 * the controls' playing flag.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.view.View;

import com.valvoria.common.services.music.MusicService;

final class PlayToggleClickListener implements android.view.View.OnClickListener {
	final MediaPlayerControls controls;

	PlayToggleClickListener(MediaPlayerControls controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		boolean success;
		if(controls.playing) {
			success = MusicService.pause();
			if(success) {
                controls.playing = false;
            }
		} else {
			success = MusicService.play();
			if(success) {
                controls.playing = true;
            }
		}

		// The flag and icon change only when the service call succeeds; if pause() returns false,
		// playing stays true and the pause icon stays in place.
		if(success) {
			if(controls.playButton != null) {
				if(controls.playing) {
					controls.playButton.setImageResource(controls.pauseIconRes);
                    controls.playButton.invalidate();
				} else {
					controls.playButton.setImageResource(controls.playIconRes);
                    controls.playButton.invalidate();
				}
			}
		}
	}
}
