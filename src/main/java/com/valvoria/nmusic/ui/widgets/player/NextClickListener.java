/*
 * Skips to the next queue entry through MusicService on each click; the stored controls are not
 * consulted.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.view.View;

import com.valvoria.common.services.music.MusicService;

final class NextClickListener implements android.view.View.OnClickListener {
	final MediaPlayerControls controls;

	NextClickListener(MediaPlayerControls controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		MusicService.playNext();
	}
}
