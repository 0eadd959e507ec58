/*
 * Handles Yes on the storage-limit confirmation by running the prepared apply task under a
 * progress dialog, with the revert callback receiving its result.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.BackgroundTask;
import com.valvoria.nmusic.ButtonClickListener;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.ResultCallback;

final class SpaceConfirmClick implements ButtonClickListener {

	final SpaceSeekListener listener;

	final Resources resources;

	/**
	 * SpaceApplyTask built with the limit chosen on the slider.
	 */
	final BackgroundTask task;

	/**
	 * SpaceRevertListener, which resets the slider from MusicService once the task finishes.
	 */
	final ResultCallback callback;

	SpaceConfirmClick(SpaceSeekListener listener, Resources resources, BackgroundTask task,
			ResultCallback callback) {
		this.listener = listener;
		this.resources = resources;
		this.task = task;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Dialogs.runWithProgress(listener.context,
				resources.getString(R.string.lbl_settings_confirm_used_defined_space_changes_title),
				resources.getString(R.string.lbl_disclaimer_clear_cache_progress), task, callback);
	}
}
