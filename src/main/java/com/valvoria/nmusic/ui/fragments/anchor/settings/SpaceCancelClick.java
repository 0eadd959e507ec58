/*
 * Handles No on the storage-limit confirmation by moving the slider back to the limit MusicService
 * holds and redrawing the list.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.DialogInterface;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ButtonClickListener;

final class SpaceCancelClick implements ButtonClickListener {

	final SpaceSeekListener listener;

	SpaceCancelClick(SpaceSeekListener listener) {
		this.listener = listener;
	}

	/**
	 * The apply task has not run on this path, so the service still holds the old limit.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((SettingsPageAdapter$SeekSettingEntry) listener.entries[3]).setValue(MusicService.getCacheLimit());
		listener.page.adapter.notifyDataSetChanged();
	}
}
