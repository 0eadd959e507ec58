/*
 * Forwards clicks on the button row to the page's delegate, which decides what the click opens.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

final class SettingButtonListener implements SettingsPageAdapter$SettingButtonEntry$Listener {

	SettingButtonListener(SettingsPage page, SettingsPage$Delegate delegate) {
		this.page = page;
		this.delegate = delegate;
	}

	final SettingsPage page;

	final SettingsPage$Delegate delegate;

	@Override
	public final void onClick() {
		delegate.onSettingsRequested();
	}

}
