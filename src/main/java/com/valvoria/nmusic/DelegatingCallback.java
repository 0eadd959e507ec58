package com.valvoria.nmusic;

/**
 * Forwards each a() callback as the owner's current progress.
 */
final class DelegatingCallback implements android.support.v4.app.m {

	final AppNavigator owner;
	final ProgressListener target;
	
	DelegatingCallback(AppNavigator owner, ProgressListener target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void a()
	{
		// Reads the progress at callback time, not at construction.
		target.onProgress(owner.getBackStackCount());
	}
}
