package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.app.Activity;

/**
 * A delegate to help with the operations requested by the settings page.
 * 
 */
public interface SettingsPage$Delegate {

	/**
	 * Activity used as the host for social sign-in.
	 */
	Activity getActivity2();

	/**
	 * Called when the settings button row is clicked.
	 */
	void onSettingsRequested();

}
