/*
 * Handles OK on the dialog that refuses quality changes while offline, putting entry 1 back to its
 * stored value and redrawing the list.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.DialogInterface;

import com.valvoria.nmusic.ButtonClickListener;

// Ok button handler
final class AudioQualityOkClick implements ButtonClickListener {

	AudioQualityOkClick(AudioQualityListener listener, boolean enabled) {
		this.listener = listener;
		this.enabled = enabled;
	}

	final AudioQualityListener listener;

	final boolean enabled;

	/**
	 * enabled holds the state the toggle had before the tap, since AudioQualityListener passes its
	 * isBackgroundStateChange argument.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((SettingsPageAdapter$ToggleSettingEntry) listener.entries[1]).setChecked(enabled);
		listener.page.adapter.notifyDataSetChanged();
	}

}
