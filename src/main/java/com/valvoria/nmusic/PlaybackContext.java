package com.valvoria.nmusic;

/**
 * Holds the activity that player callbacks report back to.
 */

final class PlaybackContext {
	
	/**
	 * Set once and never changed.
	 */
	final VideoPlayerActivity activity;
	
	PlaybackContext(VideoPlayerActivity activity)
	{
		super();
		this.activity = activity;
	}
}
