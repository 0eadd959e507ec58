/*
 * Handles Yes on the audio quality confirmation. It runs a progress dialog with a cache-clear
 * message, in which CacheClearPositive saves the chosen quality and CacheClearNegative receives
 * the outcome.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.DialogInterface;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ButtonClickListener;
import com.valvoria.nmusic.Dialogs;

// Yes button handler
final class CacheClearConfirmClick implements ButtonClickListener {

	final AudioQualityListener listener;

	/**
	 * The new toggle value, read by CacheClearPositive when its task runs.
	 */
	final boolean enabled;

	CacheClearConfirmClick(AudioQualityListener listener, boolean enabled) {
		this.listener = listener;
		this.enabled = enabled;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Dialogs.runWithProgress(listener.context,
				listener.resources.getString(R.string.lbl_settings_confirm_audio_quality_changes_title),
				listener.resources.getString(R.string.lbl_disclaimer_clear_cache_progress), new CacheClearPositive(
						this), new CacheClearNegative(this));
	}
}
