package com.valvoria.common.services.music;

/**
 * Status listener that is notified about the current play queue item.
 */
public interface PlayQueueChangeListener extends PlayQueueAPI$AbstractStatusListener {

	/**
	 * Carries the current queue item and its track details.
	 */
	public void onQueueChanged(final long trackId, final String trackTitle, final long albumId,
							   final String albumName, final long artistId, final String artistName,
							   final long queueItemId);

	/**
	 * @return <code>true</code> to have {@link #onQueueChanged} called even
	 *         when nothing else has changed.
	 */
	public boolean onQueueItemChanged(long currentTrackId, long queueItemId);

}
