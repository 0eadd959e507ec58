/*
 * Lets the host veto for-you playback and now-playing changes before the player controls act.
 */
package com.valvoria.nmusic.ui.widgets.player;

public interface PlayerCallbacks {
	public boolean canSelectPlay4u();
	
	public boolean canActivateNowPlaying();
	public boolean canDeactivateNowPlaying();
}
