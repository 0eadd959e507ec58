/*
 * Runs after the apply task and resets the slider from MusicService's limit.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ResultCallback;

final class SpaceRevertListener implements ResultCallback {

	SpaceRevertListener(SpaceSeekListener listener) {
		this.listener = listener;
	}

	final SpaceSeekListener listener;

	/**
	 * success is ignored; the slider always takes whatever limit MusicService reports at this
	 * point.
	 */
	@Override
	public final void onResult(boolean success) {
		((SettingsPageAdapter$SeekSettingEntry) listener.entries[3]).setValue(MusicService.getCacheLimit());
		listener.page.adapter.notifyDataSetChanged();
	}
}
