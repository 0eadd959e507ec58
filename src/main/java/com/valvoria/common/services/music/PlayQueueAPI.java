package com.valvoria.common.services.music;

import android.annotation.SuppressLint;
import android.os.Message;

import com.valvoria.nmusic.OrcasApi;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class PlayQueueAPI {

	/**
	 * All static methods act on this single shared instance.
	 */
	static PlayQueueAPI instance = new PlayQueueAPI();

	private MusicServiceDefinitions$DelegateI delegate = null;

	final PlayQueueHandler handler = new PlayQueueHandler(this);

	final ArrayList<MusicObject> queue = new ArrayList<MusicObject>();
	/**
	 * Used as a concurrent set of listeners, so adding and removing while the loop runs does not
	 * throw ConcurrentModificationException.
	 */
	final ConcurrentHashMap<PlayQueueAPI$AbstractStatusListener, Boolean> statusListeners = new ConcurrentHashMap<PlayQueueAPI$AbstractStatusListener, Boolean>();

	int queueId = 0;

	boolean fetching = false;
	boolean shuffleEnabled = false;
	long artistId = 0;
	String trackTitle = null;
	long playingId = 0;
	long playingTrackId = 0;
	String artistName = null;
	int playedSeconds = 0;
	int remainingSeconds = 0;
	int downloadProgress = 0;
	int playbackPercent = 0;
	long albumId = 0;
	String albumName = null;
	boolean playing = false;
	boolean statusChanged = false;
	PlayQueueAPI$StatusListener$RepeatMode repeatMode = PlayQueueAPI$StatusListener$RepeatMode.OFF;
	boolean shuffle = false;
	boolean inPlay4U = false;
	boolean trackChanged = false;
	boolean pendingItemChange = false;
	boolean queueItemChanged = false;

	MusicServiceDefinitions$MultipleEntriesListener<MusicObject> entriesListener = null;

	/**
	 * Creating other instances is possible but not used; the static methods only touch instance.
	 */
	@SuppressLint("UseSparseArrays")
	public PlayQueueAPI() {

	}

	/**
	 * Ends a play queue retrieval: its listener hears completion once and is then dropped.
	 */
	final void loadStaticQueue() {

		if (entriesListener != null) {
			entriesListener.onCompleted(queueId, MusicServiceDefinitions$Status.OK);
			entriesListener = null;
		}
	}

	/**
	 * Sets the delegate for the play queue
	 * 
	 * @param delegate
	 */
	public static final void setDelegate(MusicServiceDefinitions$DelegateI delegate) {

		instance.delegate = delegate;
	}

	/**
	 * Sets the shuffle status
	 * 
	 * @param shuffleStatus
	 */
	public static void setShuffleEnabled(boolean shuffleStatus) {

		instance.shuffleEnabled = shuffleStatus;
		// Removing before sending keeps at most one pending shuffle message, so rapid toggles
		// collapse into one update.
		instance.handler.removeMessages(8);
		instance.handler.sendEmptyMessage(8);

		// Only listeners of the shuffle type are told; status listeners learn it through the
		// handler message.
		for (PlayQueueAPI$AbstractStatusListener shuffleChangeStatusListener : instance.statusListeners
				.keySet()) {
			if (shuffleChangeStatusListener instanceof ShuffleStatusListener) {
				((ShuffleStatusListener) shuffleChangeStatusListener)
						.onShuffleChanged(shuffleStatus);
			}
		}
	}

	/**
	 * Removes all listeners.
	 */
	public static boolean clearStatusListeners() {

		instance.statusListeners.clear();

		return instance.statusListeners.size() == 0;
	}

	/**
	 * Requests the retrieval of the play queue
	 * 
	 * @param queueType
	 * @param listener
	 */
	public static final boolean requestPlayQueue(int queueType,
			MusicServiceDefinitions$MultipleEntriesListener<MusicObject> listener) {

		// The request id and listener are set before the native call so entries that arrive during
		// it are matched.
		synchronized (instance.queue) {

			instance.queueId = queueType;
			instance.entriesListener = listener;
		}

		final boolean succeeded = OrcasApi.retrievePlayQueue(queueType);

		/*
		 * Clean on error
		 */

		if (!succeeded) {

			// On failure the id is reset to zero so late entries for the type are not queued.
			synchronized (instance.queue) {

				instance.queueId = 0;
				instance.entriesListener = null;
			}
		}

		return succeeded;
	}

	/**
	 * @param trackId
	 * @return True if the given track is the playing track
	 */
	public static final boolean isPlayingTrack(long trackId) {

		// A zero playing id never matches, even for track id zero.
		return instance.playingTrackId != 0 && instance.playingTrackId == trackId;
	}

	/**
	 * Adds a status listener
	 * 
	 * @param listener
	 * @return
	 */
	public static boolean addStatusListener(PlayQueueAPI$AbstractStatusListener listener) {

		if (listener != null) {

			instance.statusListeners.put(listener, false);
		}

		boolean success = listener != null;

		if (success) {

			// Each listener change schedules one status refresh, replacing any pending one.
			instance.handler.removeMessages(7);
			instance.handler.sendEmptyMessage(7);
		}

		return success;
	}

	/**
	 * @return Returns the shuffle status for the play queue
	 */
	public static boolean isShuffleEnabled() {

		return instance.shuffleEnabled;
	}

	/**
	 * Removes a status listener
	 * 
	 * @param listener
	 * @return
	 */
	public static boolean removeStatusListener(PlayQueueAPI$AbstractStatusListener listener) {

		if (listener != null) {

			instance.statusListeners.remove(listener);
		}

		boolean success = listener != null;

		if (success) {

			instance.handler.removeMessages(7);
			instance.handler.sendEmptyMessage(7);
		}

		return success;
	}

	/**
	 * @return ID of the currently playing track
	 */
	public static final long getPlayingId() {

		return instance.playingId;
	}

	/**
	 * Called when a track has finished
	 */
	public static final void onFinished(int duration) {

		// The track-finished message is delayed by 125 milliseconds; the duration argument is not
		// used.
		instance.handler.sendEmptyMessageDelayed(3, 125);
	}

	/**
	 * Called when the player has finished playing
	 */
	public static final void onFinishedPlay() {

		Message message = Message.obtain();

		message.what = 9;

		instance.handler.sendMessage(message);
	}

	/**
	 * Notifies the play queue of a new incoming entry
	 * 
	 * @param type
	 * @param buffer
	 * @param size
	 * @return
	 */
	public static final boolean onNewEntry(int type, ByteBuffer buffer, int size) {

		boolean added = false;

		synchronized (instance.queue) {

			// Entries for any other queue type are dropped without parsing.
			if (instance.queueId == type) {

				// A null delegate here would throw; setDelegate must be called before entries
				// arrive.
				MusicObject object = instance.delegate
						.parseObject(buffer, size);

				if (object != null) {

					added = instance.queue.add(object);
				}
			}
		}

		return added;
	}

	/**
	 * Notifies the play queue that it has reached its end
	 */
	public static final void onPlayQueueReachedEnd() {

		Message message = Message.obtain();

		message.what = 6;
		// Message six with a zero id and arg2 of one marks the end of the queue, unlike
		// onWillPlayTrack, which sends zero.
		message.obj = 0L;
		message.arg2 = 1;

		instance.handler.sendMessage(message);
	}

	/**
	 * Notifies the play queue that the retrieval of entries has started
	 * 
	 * @param type
	 * @return
	 */
	public static final boolean onStarted(int type) {

		boolean starting = false;

		synchronized (instance.queue) {

			starting = type == instance.queueId;

			// The queue is cleared even when the type does not match the current request.
			instance.queue.clear();

			if (starting) {

				// The start message is delayed by 125 milliseconds, only for the active request.
				instance.handler.sendEmptyMessageDelayed(1, 125);
			}
		}

		return starting;
	}

	/**
	 * Notifies the play queue that the player status has changed
	 */
	public static final void onStatusChanged() {

		instance.handler.sendEmptyMessage(4);
	}

	/**
	 * Notifies the play queue of track change events
	 * 
	 * @param trackId
	 * @param waitTillComplete
	 */
	public static final void onTrackChanged(long trackId, boolean waitTillComplete) {

		Message message = Message.obtain();

		message.what = 5;
		message.obj = trackId;
		// arg1 is always one, whatever waitTillComplete says.
		message.arg1 = 1;

		instance.handler.sendMessage(message);
	}

	/**
	 * Notifies the play queue that a track will play.
	 * 
	 * @param playingId
	 */
	public static final void onWillPlayTrack(long playingId) {

		Message message = Message.obtain();

		message.what = 6;
		message.obj = playingId;
		message.arg2 = 0;

		instance.handler.sendMessage(message);
	}
}
