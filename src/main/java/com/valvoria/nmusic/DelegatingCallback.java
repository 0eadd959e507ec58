package com.valvoria.nmusic;

import android.support.v4.app.FragmentManager;

/**
 * Forwards each back stack change as the owner's current progress.
 */
final class DelegatingCallback implements FragmentManager.OnBackStackChangedListener {

	final AppNavigator owner;
	final ProgressListener target;
	
	DelegatingCallback(AppNavigator owner, ProgressListener target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onBackStackChanged()
	{
		// Reads the progress at callback time, not at construction.
		target.onProgress(owner.getBackStackCount());
	}
}
