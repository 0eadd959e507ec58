/*
 * Pauses music when a call rings or is answered, and resumes it once the phone is idle again. The
 * service's isStarted flag records that this listener did the pausing.
 */
package com.valvoria.common.services.music;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {

	final BackgroundService service;

	CallStateListener(BackgroundService service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			if (MusicService.isPlaying()) {
				MusicService.pause();
				// Marks the pause as this listener's own, so the idle case only resumes playback
				// that a call stopped.
				service.isStarted = true;
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			if (service.isStarted) {
				MusicService.play();
				// Clearing the flag stops a later idle state from starting music that the user
				// paused.
				service.isStarted = false;
			}
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}

}
