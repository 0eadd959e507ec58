/*
 * Drives the Facebook toggle. Turning it on starts authentication on the delegate's activity, with
 * a SocialLoginCallback that later sets entry 6. Turning it off logs the session out with a
 * SyncToggleLogoutListener. The page and entries fields are what those callbacks read.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;

import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.helpers.SocialNetworkSession;

final class SocialToggleListener implements SettingsPageAdapter$ToggleSettingEntry$Listener {

	SocialToggleListener(SettingsPage page, SettingsPage$Delegate delegate, Context context,
			SettingsPageAdapter$AbstractSettingEntry entries[]) {
		this.page = page;
		this.delegate = delegate;
		this.context = context;
		this.entries = entries;
	}

	final SettingsPage page;

	final SettingsPage$Delegate delegate;

	final Context context;

	final SettingsPageAdapter$AbstractSettingEntry entries[];

	@Override
	public final void onToggled(boolean isBackgroundStateChange, boolean enabled) {

		// enabled is the switch's new state as passed by ToggleRowView.
		if (enabled) {
			SocialNetworkSession.E_LOGIN_PURPOSE purpose = SocialNetworkSession.E_LOGIN_PURPOSE.E_LOGIN_PURPOSE_SHARE;
			SocialHelper
					.getInstance()
					.getFacebookSession()
					.authenticate(
							delegate.getActivity2(),
							context,
							new SocialLoginCallback(this));
		} else
			SocialHelper.getInstance().getFacebookSession()
					.logout(new SyncToggleLogoutListener(this));
	}
}
