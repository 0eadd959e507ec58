/*
 * Background task that stores the confirmed audio quality through UserDataFacade.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.BackgroundTask;

final class CacheClearPositive implements BackgroundTask {

	final CacheClearConfirmClick confirmClick;

	CacheClearPositive(CacheClearConfirmClick confirmClick) {
		this.confirmClick = confirmClick;
	}

	@Override
	public final boolean execute() {
		UserDataFacade.setHighQualityAudio(confirmClick.enabled);
		// Always reports success, so this step never hands a failure to the callback.
		return true;
	}

}
