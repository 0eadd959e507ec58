/*
 * Receives the Facebook login outcome started by SocialToggleListener and sets entry 6 to match.
 * The entry is checked after a login and unchecked after a failure or a cancel.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.nmusic.helpers.SocialLoginListener;

final class SocialLoginCallback implements SocialLoginListener {

	SocialLoginCallback(SocialToggleListener toggleListener) {
		this.toggleListener = toggleListener;
	}

	final SocialToggleListener toggleListener;

	@Override
	public final void onLoggedIn() {
		((SettingsPageAdapter$ToggleSettingEntry) toggleListener.entries[6]).setChecked(true);
		// Each handler redraws the list so the row picks up the changed entry.
		toggleListener.page.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailed() {
		((SettingsPageAdapter$ToggleSettingEntry) toggleListener.entries[6]).setChecked(false);
		toggleListener.page.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onCancelled() {
		((SettingsPageAdapter$ToggleSettingEntry) toggleListener.entries[6]).setChecked(false);
		toggleListener.page.adapter.notifyDataSetChanged();
	}
}
