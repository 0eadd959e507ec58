/*
 * Runs the play queue's message loop, updating shared fields of a PlayQueueAPI and notifying its
 * registered status listeners. Messages 1 to 3 drive fetching: 1 and 3 set or clear the fetching
 * flag and schedule message 2. Message 2 passes buffered entries to the entries listener every 125
 * ms while fetching, then loads the static queue. Messages 4 and 5 copy playback status and track
 * details into the parent and queue one message 7, which dispatches to listeners by interface.
 * Message 6 records the queue item, 8 reports shuffle and 9 refreshes For You data.
 */
package com.valvoria.common.services.music;

import android.os.Handler;
import android.os.Message;

import com.valvoria.nmusic.OrcasApi;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Handles the status messages of an instance of `PlayQueueAPI`.
 */
final class PlayQueueHandler extends Handler {

	/**
	 * Held weakly so queued messages do not keep the PlayQueueAPI alive; once it is collected,
	 * every message is dropped.
	 */
	private final WeakReference<PlayQueueAPI> apiRef;

	public PlayQueueHandler(PlayQueueAPI parent) {
		apiRef = new WeakReference<PlayQueueAPI>(parent);
	}

	@Override
	public final void handleMessage(Message msg) {
		final PlayQueueAPI parent = apiRef.get();
		if (parent != null) {
			switch (msg.what) {
			case 1:
				synchronized (parent.queue) {
					parent.fetching = true;
				}
				parent.handler.sendEmptyMessageDelayed(2, 125);
				break;
			case 2:
				synchronized (parent.queue) {
					// Entries arrive in batches: whatever was buffered since the last tick is
					// handed on, then cleared while still holding the queue lock.
					if (parent.entriesListener != null
							&& parent.queue.size() > 0) {
						parent.entriesListener.onEntries(parent.queueId,
								parent.queue);
					}
					parent.queue.clear();
					// Ticks repeat every 125 ms until message 3 clears fetching; the next tick
					// then flushes once more and loads the static queue instead of rescheduling.
					if (parent.fetching) {
						parent.handler.sendEmptyMessageDelayed(2, 125);
					} else {
						parent.loadStaticQueue();
					}
				}
				break;
			case 3:
				synchronized (parent.queue) {
					parent.fetching = false;
				}
				parent.handler.sendEmptyMessageDelayed(2, 125);
				break;
			case 4:
				OrcasApi.isPlayingFromRecommendations();
				OrcasApi.isPlaying();
				OrcasApi.isShuffleOn();
				PlayQueueAPI$StatusListener$RepeatMode.values();
				OrcasApi.getRepeatMode();
				parent.statusChanged = true;
				parent.playing = OrcasApi.isPlaying();
				parent.shuffle = OrcasApi.isShuffleOn();
				// The native repeat mode value must be a valid index into the RepeatMode values,
				// or this throws.
				parent.repeatMode = PlayQueueAPI$StatusListener$RepeatMode.values()[OrcasApi
						.getRepeatMode()];
				parent.inPlay4U = OrcasApi.isInPlay4U();
				parent.playedSeconds = (int) OrcasApi.getPlayedTrackSeconds();
				// Truncated to int after subtracting; for example, 240 total and 90 played seconds
				// gives 150 remaining.
				parent.remainingSeconds = (int) (OrcasApi.getTotalTrackSeconds() - OrcasApi
						.getPlayedTrackSeconds());
				parent.downloadProgress = OrcasApi.getDownloadProgress();
				parent.playbackPercent = OrcasApi.getPlaybackPercent();
				// Removing before sending collapses several updates into one pending dispatch.
				parent.handler.removeMessages(7);
				parent.handler.sendEmptyMessage(7);
				break;
			case 5:
				// msg.obj must be a Long. An arg1 of 1 reads the track details from OrcasApi; any
				// other value clears them.
				final long trackId = (Long) msg.obj;
				parent.trackChanged = true;
				parent.playingId = trackId;
				// Clears the queue item id, so the next dispatch reports no current item until
				// message 6 sets one.
				parent.playingTrackId = 0;
				if (msg.arg1 == 1) {
					parent.trackTitle = OrcasApi
							.getTrackTitle();
					parent.artistId = OrcasApi
							.getCurrentArtistId();
					parent.artistName = OrcasApi
							.getArtistName();
					parent.albumId = OrcasApi
							.getCurrentAlbumId();
					parent.albumName = OrcasApi
							.getAlbumName();
				} else {
					parent.trackTitle = null;
					parent.artistId = 0;
					parent.artistName = null;
					parent.albumId = 0;
					parent.albumName = null;
				}
				parent.handler.removeMessages(7);
				parent.handler.sendEmptyMessage(7);
				break;
			case 6:
				// If an item was already set, the replacement is remembered so the next dispatch
				// still reports an item change.
				if (parent.playingTrackId != 0) {
					parent.pendingItemChange = true;
				}
				parent.playingTrackId = (Long) msg.obj;
				parent.queueItemChanged = true;
				// An arg2 of 1 also resets the track through message 5 with id 0 and no details,
				// and that message in turn triggers a dispatch.
				if (msg.arg2 == 1) {
					final Message message = Message.obtain();
					message.what = 5;
					message.obj = (long) 0;
					message.arg1 = 0;
					PlayQueueAPI.instance.handler
							.sendMessage(message);
				}
				break;
			case 7:
				// Recomputed on every dispatch: a change is reported while any queue item is set
				// or a replacement was pending.
				parent.queueItemChanged = parent.pendingItemChange
						|| parent.playingTrackId != 0;
				parent.pendingItemChange = false;
				PlayQueueAPI$AbstractStatusListener listener;
				for (Iterator<PlayQueueAPI$AbstractStatusListener> i = parent.statusListeners
						.keySet().iterator(); i.hasNext();) {
					listener = i.next();
					// listeners that have not been notified yet get every update
					boolean first = !parent.statusListeners.get(listener);
					if (listener instanceof PlayQueueAPI$StatusListener
							&& (parent.queueItemChanged || parent.trackChanged || parent.statusChanged || first))
						((PlayQueueAPI$StatusListener) listener)
								.onPlaybackStatus(parent.playing,
										parent.shuffle, parent.repeatMode,
										parent.inPlay4U);
					if (listener instanceof PlayQueueChangeListener) {
						// The current track id is read from OrcasApi again for each change
						// listener, which overwrites the id stored by message 5.
						parent.playingId = OrcasApi
								.getCurrentTrackId();
						// Returning true lets the listener get onQueueChanged even when no flag
						// shows a change.
						boolean changed = ((PlayQueueChangeListener) listener)
								.onQueueItemChanged(parent.playingId,
										parent.playingTrackId);
						if (parent.queueItemChanged || parent.trackChanged || first
								|| changed)
							((PlayQueueChangeListener) listener)
									.onQueueChanged(parent.playingId,
											parent.trackTitle,
											parent.albumId,
											parent.albumName,
											parent.artistId,
											parent.artistName,
											parent.playingTrackId);
					}
					// Progress is sent only while playing, except on a listener's first dispatch.
					if (listener instanceof PlayQueueProgressListener
							&& (parent.playing || first)) {
						((PlayQueueProgressListener) listener)
								.onProgressChanged(parent.downloadProgress,
										parent.playbackPercent, parent.playedSeconds,
										parent.remainingSeconds);
					}
					// Marks the listener as notified, so later dispatches send it only what
					// changed.
					parent.statusListeners.put(listener, true);
				}
				// Only the status and track flags are reset here; queueItemChanged is recomputed
				// at the start of the next dispatch.
				parent.statusChanged = false;
				parent.trackChanged = false;
				break;
			case 8:
				PlayQueueAPI$AbstractStatusListener statusListener;
				for (Iterator<PlayQueueAPI$AbstractStatusListener> iterator = parent.statusListeners
						.keySet().iterator(); iterator.hasNext();) {
					statusListener = iterator.next();
					if (statusListener instanceof ShuffleStatusListener) {
						((ShuffleStatusListener) statusListener)
								.onShuffleChanged(parent.shuffleEnabled);
					}
				}
				break;
			case 9:
				if (OrcasApi.isPlayingFromRecommendations()) {
					// Replays For You only when already playing from recommendations, and tells
					// DataRefreshListeners only if playTrack reports success.
					if (MusicService.playTrack(null,
							MusicObject$DataSource.FOR_YOU,
							null, null)) {
						for (PlayQueueAPI$AbstractStatusListener ls : parent.statusListeners
								.keySet()) {
							if (ls instanceof DataRefreshListener) {
								((DataRefreshListener) ls).onDataRefreshed();
							}
						}
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	}
}
