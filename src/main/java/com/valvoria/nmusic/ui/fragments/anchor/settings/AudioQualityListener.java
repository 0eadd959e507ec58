/*
 * Handles a tap on the high quality audio toggle by showing a dialog. While offline it only
 * refuses, and its OK button puts entry 1 back to isBackgroundStateChange, the pre-tap state.
 * Otherwise it asks for confirmation. Yes saves the new value through CacheClearConfirmClick, and
 * No reverts through AudioQualityCancelClick. The page, context, entries and resources fields
 * exist so those handlers can reach the list and strings later.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.DialogButton;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.OfflineMode;

final class AudioQualityListener implements SettingsPageAdapter$ToggleSettingEntry$Listener {

	AudioQualityListener(SettingsPage page, Context context, SettingsPageAdapter$AbstractSettingEntry entries[]) {
		this.page = page;
		this.context = context;
		this.entries = entries;
		// Resources are fetched once here and reused by this method and by CacheClearConfirmClick.
		resources = context.getResources();
	}

	final SettingsPage page;

	final Context context;

	final SettingsPageAdapter$AbstractSettingEntry entries[];

	final Resources resources;

	@Override
	public final void onToggled(boolean isBackgroundStateChange, boolean enabled) {
		// The offline check comes first, so no confirmation is offered while offline.
		if (OfflineMode.isOffline()) {
			DialogButton button = new DialogButton(resources.getString(R.string.lbl_btn_ok),
					new AudioQualityOkClick(this, isBackgroundStateChange));
			Dialogs.createAlertDialog(context, resources.getString(R.string.lbl_settings_denied_audio_quality_changes_title),
					resources.getString(R.string.lbl_settings_denied_audio_quality_changes_msg), button, null).show();
		} else {
			DialogButton positive = new DialogButton(resources.getString(R.string.lbl_btn_yes),
					new CacheClearConfirmClick(this, enabled));
			DialogButton negative = new DialogButton(resources.getString(R.string.lbl_btn_no),
					new AudioQualityCancelClick(this, isBackgroundStateChange));
			Dialogs.createHtmlDialog(context, resources.getString(R.string.lbl_settings_confirm_audio_quality_changes_title),
					resources.getString(R.string.lbl_settings_confirm_audio_quality_changes_msg), positive, negative)
					.show();
		}
	}

}
