/*
 * Decides what happens when the storage slider moves. It reads partition size, available memory,
 * cache size and the current limit from MusicService and builds one apply task and one revert
 * callback. It then takes a single path. While offline it refuses; when shrinking below the cached
 * data it asks for confirmation; when the limit is beyond partition plus memory it warns;
 * otherwise it applies at once. On every path that applies, SpaceApplyTask runs under a progress
 * dialog and SpaceRevertListener resets the slider afterwards.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.BackgroundTask;
import com.valvoria.nmusic.DialogButton;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ResultCallback;
import com.valvoria.common.services.music.UserDataAPI;

final class SpaceSeekListener implements SettingsPageAdapter$SeekSettingEntry$Listener {

	SpaceSeekListener(SettingsPage page, Context context, SettingsPageAdapter$AbstractSettingEntry entries[]) {
		this.page = page;
		this.context = context;
		this.entries = entries;
	}

	final SettingsPage page;

	final Context context;

	final SettingsPageAdapter$AbstractSettingEntry entries[];

	@Override
	public final void onValueChanged(long progress) {
		// A value equal to the maximum memory is ignored without any dialog.
		if (Application.getInstance().getMaxMemoryBytes() == progress)
			return;

		Resources resources = context.getResources();

		long mobilePartition = MusicService.getPartitionSize();
		long mobileMemory = MusicService.getAvailableMemory();
		long mobileCache = MusicService.getCacheSize();
		// exceeded is true when the new value is above the current limit, that is when the slider
		// grew.
		boolean exceeded = progress > MusicService.getCacheLimit();

		BackgroundTask applyTask = new SpaceApplyTask(this, progress);

		ResultCallback revertListener = new SpaceRevertListener(this);

		// Built up front but shown only in the confirmation branch.
		DialogButton negativeButton = new DialogButton(resources.getString(R.string.lbl_btn_no), new SpaceCancelClick(
				this));

		if (OfflineMode.isOffline()) {
			DialogButton button = new DialogButton(resources.getString(R.string.lbl_btn_ok), new SpaceOkClick(this));
			Dialogs.createAlertDialog(context, resources.getString(R.string.lbl_settings_denied_user_defined_space_title),
					resources.getString(R.string.lbl_settings_denied_user_defined_space_msg), button, null).show();
		} else if (!exceeded && progress < mobileCache && mobilePartition > 0) {

			// The confirmation branch needs all three: not exceeded, a value below the cache size,
			// and a partition size above zero.
			DialogButton positive = new DialogButton(resources.getString(R.string.lbl_btn_yes), new SpaceConfirmClick(
					this, resources, applyTask, revertListener));

			// Number of tracks that no longer fit in the new limit
			int tracks = (int) ((mobileCache - progress) / (Application.isEnabledFlag() ? UserDataAPI
					.avgHighQualityAudioFileSize() : UserDataAPI.avgLowQualityAudioFileSize()));

			// Example: cache 500, new limit 300 and an average file of 50 in the same units give
			// (500 - 300) / 50 = 4 tracks; the long division truncates before the cast to int.
			Dialogs.createHtmlDialog(
					context,
					resources.getString(R.string.lbl_settings_confirm_used_defined_space_changes_title),
					resources.getString(R.string.lbl_settings_confirm_used_defined_space_changes_msg, tracks), positive,
					negativeButton).show();

		} else if (mobilePartition + mobileMemory < progress) {
			// Not enough space available
			DialogButton button = new DialogButton(resources.getString(R.string.lbl_btn_ok),
					new SpaceLessThanAvailableClick(this, resources, applyTask, revertListener));
			// Reached only when the first two tests fail; the OK button still applies the limit
			// after the warning.
			Dialogs.createAlertDialog(
					context,
					resources.getString(R.string.lbl_settings_user_defined_space_less_than_available_title),
					resources.getString(R.string.lbl_settings_user_defined_space_less_than_available_msg), button,
					null).show();
		} else {
			// Remaining cases, such as limit 200 raised to 300 with partition plus memory at 1000,
			// apply at once under an empty title.
			Dialogs.runWithProgress(context, "",
					context.getResources().getString(R.string.lbl_please_wait_msg), applyTask, revertListener);
		}

	}

}
