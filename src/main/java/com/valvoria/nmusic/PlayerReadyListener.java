/*
 * Receives a PlaybackContext; SmoothStreamLoader's implementation stores it and starts its
 * manifest load.
 */
package com.valvoria.nmusic;

public interface PlayerReadyListener {

	void onPlayerReady(PlaybackContext context);
	
}
