package com.valvoria.common.services.music;

/**
 * Combines the play queue status, item, shuffle and progress listeners.
 */
public interface PlayQueueFullListener extends PlayQueueAPI$StatusListener, PlayQueueChangeListener,
		ShuffleStatusListener, PlayQueueProgressListener {
}
