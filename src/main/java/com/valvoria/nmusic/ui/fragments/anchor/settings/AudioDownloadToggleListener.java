/*
 * Handles the toggle of entry 2 in the settings list. It passes the new value to the Application's
 * setDebug and sets that entry's checked state to match. It then hands MusicService whatever
 * isFeatureEnabled reports for mobile downloads.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Application;

final class AudioDownloadToggleListener implements SettingsPageAdapter$ToggleSettingEntry$Listener {

	AudioDownloadToggleListener(SettingsPage page, SettingsPageAdapter$AbstractSettingEntry entries[]) {
		this.page = page;
		this.entries = entries;
	}

	final SettingsPage page;

	final SettingsPageAdapter$AbstractSettingEntry entries[];

	@Override
	public final void onToggled(boolean isBackgroundStateChange, boolean enabled) {
		Application.getInstance().setDebug(enabled);
		((SettingsPageAdapter$ToggleSettingEntry) entries[2]).setChecked(enabled);
		// MusicService gets the Application's flag as read after the update above, not the toggle
		// argument itself.
		MusicService.setMobileDownloadsAllowed(Application.getInstance().isFeatureEnabled());
	}

}
