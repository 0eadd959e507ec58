/*
 * Background task that applies a new cache limit for the storage slider.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.BackgroundTask;

final class SpaceApplyTask implements BackgroundTask {

	final SpaceSeekListener listener;

	final long space;

	SpaceApplyTask(SpaceSeekListener listener, long space) {
		this.listener = listener;
		this.space = space;
	}

	@Override
	public final boolean execute() {
		// The Application copy is updated only when MusicService accepts the limit, and the
		// boolean result reports whether it did.
		if (MusicService.setCacheLimit(space)) {
			Application.getInstance().setMemoryLimitKb(space);
			return true;
		}
		return false;
	}
}
