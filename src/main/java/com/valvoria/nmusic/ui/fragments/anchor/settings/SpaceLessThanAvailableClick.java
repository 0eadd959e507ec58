/*
 * Handles OK on the notice shown when the chosen limit is larger than partition plus available
 * memory. It still runs the apply task under a please-wait progress dialog, and the revert
 * callback then resets the slider.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.BackgroundTask;
import com.valvoria.nmusic.ButtonClickListener;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.ResultCallback;

final class SpaceLessThanAvailableClick implements ButtonClickListener {

	final SpaceSeekListener listener;

	final Resources resources;

	/**
	 * SpaceApplyTask built with the limit chosen on the slider.
	 */
	final BackgroundTask task;

	/**
	 * SpaceRevertListener, run with the task's result.
	 */
	final ResultCallback callback;

	SpaceLessThanAvailableClick(SpaceSeekListener listener, Resources resources, BackgroundTask task,
			ResultCallback callback) {
		this.listener = listener;
		this.resources = resources;
		this.task = task;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Dialogs.runWithProgress(listener.context,
				resources.getString(R.string.lbl_settings_user_defined_space_less_than_available_title),
				resources.getString(R.string.lbl_please_wait_msg), task, callback);
	}

}
