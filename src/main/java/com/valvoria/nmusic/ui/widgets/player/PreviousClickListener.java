/*
 * Returns to the previous queue entry through MusicService on each click, without reading the
 * controls it was built with.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.view.View;

import com.valvoria.common.services.music.MusicService;

final class PreviousClickListener implements android.view.View.OnClickListener {
	final MediaPlayerControls controls;

	PreviousClickListener(MediaPlayerControls controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		MusicService.playPrevious();
	}
}
