/*
 * Popup callback for messages shown through MusicActivity's existing popup. It behaves exactly
 * like MusicActivityOverlayCallback: dismissal releases the queue entry, and a click restarts
 * monitoring after a delay and discards the popup.
 */
package com.valvoria.nmusic.ui.activities;

import com.valvoria.nmusic.ui.widgets.overlay.PopupCallback;
import com.valvoria.nmusic.ui.widgets.overlay.PopupQueue;

final class MusicActivityOverlayCallbackAlt implements PopupCallback {
	final MusicActivity activity;
	
	MusicActivityOverlayCallbackAlt(MusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismissed() {
		PopupQueue.find(activity).release();
	}

	@Override
	public final void onClicked() {
		PopupQueue.find(activity).restartAfterDelay();

		if(activity.overlayManager != null) {
			activity.overlayManager.dismiss();
			activity.overlayManager = null;
		}
	}
}
