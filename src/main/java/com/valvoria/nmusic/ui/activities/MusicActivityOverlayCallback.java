/*
 * Popup callback for the message that creates MusicActivity's popup. Dismissal releases the
 * activity's PopupQueue entry. A click schedules a delayed restart of monitoring.
 */
package com.valvoria.nmusic.ui.activities;

import com.valvoria.nmusic.ui.widgets.overlay.PopupCallback;
import com.valvoria.nmusic.ui.widgets.overlay.PopupQueue;

final class MusicActivityOverlayCallback implements PopupCallback {
	final MusicActivity activity;
	
	MusicActivityOverlayCallback(MusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismissed() {
		PopupQueue.find(activity).release();
	}

	@Override
	public final void onClicked() {
		PopupQueue.find(activity).restartAfterDelay();

		// Dropping the reference makes the next showMessage build a new popup.
		if(activity.overlayManager != null) {
			activity.overlayManager.dismiss();
			activity.overlayManager = null;
		}
	}
}
