/*
 * Starts for-you playback when the controls' callbacks allow it, and updates the for-you button's
 * selection; playback already coming from recommendations is not restarted.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.view.View;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.OrcasApi;

final class Play4UClickListener implements android.view.View.OnClickListener {
	final MediaPlayerControls controls;

	Play4UClickListener(MediaPlayerControls pc) {
		super();

		this.controls = pc;
	}

	@Override
	public final void onClick(View v) {
		if(controls.callbacks.canSelectPlay4u()) {
            // When recommendations already play, play4uSelected is left at the value
            // onPlaybackStatus set, and the button shows that.
            if(!OrcasApi.isPlayingFromRecommendations()) {
                MusicService.playTrack(null, MusicObject$DataSource.FOR_YOU, "", null);
                controls.play4uSelected = true;
            }
            controls.play4uButton.setSelected(controls.play4uSelected);
		}
	}
}
