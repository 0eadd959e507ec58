/*
 * Callbacks through which PlaybackStateHandler reports offline download state; the position
 * callback goes first, and the others are sent only while offline edition is off.
 */
package com.valvoria.common.services.music;

/**
 * Receives the state updates sent by `PlaybackStateHandler`.
 */
public interface PlaybackStateListener {

	public void onTrackChanged(final MusicObject$MusicObjectType trackType,
			final long trackId, byte trackFlags);

	public void onTitleChanged(final String title, final String subTitle);

	public void onRepeatChanged(final short repeatMode);

	/**
	 * forSeek receives whether offline edition is enabled; position receives the used space or the
	 * calculated value.
	 */
	public void onPositionChanged(final boolean forSeek,
			final long position);

	public void onPlayingChanged(final boolean isOnSong, final boolean isDownloading);

}
