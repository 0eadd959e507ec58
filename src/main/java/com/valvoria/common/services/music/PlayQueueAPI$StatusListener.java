package com.valvoria.common.services.music;

/**
 * Receives the full playback state in one call whenever it changes.
 */
public interface PlayQueueAPI$StatusListener extends PlayQueueAPI$AbstractStatusListener {

	/**
	 * Called when status changes
	 * 
	 * @param shuffle
	 * @param playing
	 * @param repeatMode
	 * @param stalled
	 */
	public void onPlaybackStatus(boolean playing, boolean shuffle, PlayQueueAPI$StatusListener$RepeatMode repeatMode, boolean inPlay4U);
};
