/*
 * Handles OK on the dialog refusing storage changes offline, putting the slider back to
 * MusicService's current limit and redrawing.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.DialogInterface;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ButtonClickListener;

final class SpaceOkClick implements ButtonClickListener {

	final SpaceSeekListener listener;

	SpaceOkClick(SpaceSeekListener listener) {
		this.listener = listener;
	}

	/**
	 * No task runs on the offline path, so the service limit is unchanged.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((SettingsPageAdapter$SeekSettingEntry) listener.entries[3]).setValue(MusicService.getCacheLimit());
		listener.page.adapter.notifyDataSetChanged();
	}
}
