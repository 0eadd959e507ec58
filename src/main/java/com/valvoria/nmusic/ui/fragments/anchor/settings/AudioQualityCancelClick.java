/*
 * Handles No on the audio quality confirmation by setting entry 1 back to the value it was built
 * with and redrawing the list.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.DialogInterface;

import com.valvoria.nmusic.ButtonClickListener;

// No button handler
final class AudioQualityCancelClick implements ButtonClickListener {

	final AudioQualityListener listener;

	final boolean enabled;

	AudioQualityCancelClick(AudioQualityListener listener, boolean enabled) {
		this.listener = listener;
		this.enabled = enabled;
	}

	/**
	 * The stored value is the listener's isBackgroundStateChange, which ToggleRowView passes as
	 * the opposite of the new state, so this undoes the flip.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((SettingsPageAdapter$ToggleSettingEntry) listener.entries[1]).setChecked(enabled);
		listener.page.adapter.notifyDataSetChanged();
	}
}
