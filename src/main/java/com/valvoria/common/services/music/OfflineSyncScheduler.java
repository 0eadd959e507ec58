package com.valvoria.common.services.music;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineEditionListAdapter;

import java.util.ArrayList;

/**
 * Lazily created singleton that polls playback state through its handler and applies offline
 * edits.
 */
public final class OfflineSyncScheduler {

	boolean syncScheduled = false;
	
	/**
	 * Guards offlineTrackIds between the background apply task and the result callback.
	 */
	final Object lock = new Object();
	
	long[] offlineTrackIds = null;
	ArrayList<PlaybackStateListener> listeners = null;

	final PlaybackStateHandler handler = new PlaybackStateHandler(this);

	private static OfflineSyncScheduler instance = null;

	private OfflineSyncScheduler() {
		listeners = new ArrayList<PlaybackStateListener>();
	}

	/**
	 * Obtains the shared scheduler instance and starts its periodic updates
	 * if they are not running yet.
	 * @return an instance of the `OfflineSyncScheduler` class.
	 */
	public static OfflineSyncScheduler getInstance() {
		// The null check is not synchronized, so creation assumes a single calling thread.
		if (instance == null) {
			instance = new OfflineSyncScheduler();
		}
		// Runs on every call; requestUpdate itself ignores repeats once polling is scheduled.
		instance.handler.requestUpdate();
		return instance;
	}

	/**
	 * Calculates how many days remain since the stored time, never less than zero.
	 * @return a value in days.
	 */
	public static int getDaysRemaining() {
		int lastSync = AppPreferences.shared.music.settings.getLastSessionTime();
		// Seconds since the epoch, compared with the stored time, which is also in seconds.
		long daysPassed = System.currentTimeMillis() / 1000;
		if (lastSync > 0) {
			daysPassed -= lastSync;
		} else {
			// With no stored time, no days count as passed and the full allowance remains.
			daysPassed = 0;
		}
		// Integer division rounds down; 100000 seconds gives 1 day.
		daysPassed /= 86400;
		daysPassed = AppPreferences.shared.music.settings.getOfflineValidityDays()
				- daysPassed;
		// For example 30 allowed days and 40 days passed gives 0 rather than -10.
		return (int) Math.max(daysPassed, 0);
	}

	/**
	 * Request that offline edits are applied.
	 *
	 * @param ctx
	 *            Context used for the confirmation texts.
	 * @param adapter
	 *            The adapter that contains the edited offline objects.
	 */
	public final void applyOfflineEdits(Context ctx,
			OfflineEditionListAdapter adapter) {
		applyOfflineEditsExcluding(ctx, adapter, null);
	}

	/**
	 * Request that offline edits are applied.
	 * 
	 * @param ctx
	 *            Context used for the confirmation texts.
	 * @param adapter
	 *            The adapter that contains the edited offline objects.
	 * @param edits
	 *            Objects of the adapter to leave out.
	 */
	public final void applyOfflineEditsExcluding(Context ctx,
			OfflineEditionListAdapter adapter, ArrayList<MusicObject> edits) {
		// The apply task runs behind a progress dialog; 2000 ms is passed as its delay.
		Dialogs.runWithProgressDelayed(ctx,
				ctx.getString(R.string.lbl_offline_edit_confirm_apply_changes_title),
				ctx.getString(R.string.lbl_offline_edit_confirm_apply_changes_msg),
				new OfflineEditApplyTask(this, adapter, edits),
				new OfflineEditCallback(this, adapter), 2000L);
	}

	/**
	 * Adds a listener of the state updates, unless it is already registered.
	 * 
	 * @param listener
	 *            An instance of the `PlaybackStateListener` interface.
	 */
	public final void addStateListener(PlaybackStateListener listener) {
		// Duplicates are ignored so a listener is never called twice per update.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public final void requestSync() {
		// Only sets a flag; listeners get every notification on the next scheduled poll.
		handler.forceNextUpdate();
	}

	/**
	 * Removes a listener of the state updates.
	 * 
	 * @param listener
	 *            An instance of the `PlaybackStateListener` interface.
	 */
	public final void removeStateListener(PlaybackStateListener listener) {
		if (this.listeners.contains(listener)) {
			this.listeners.remove(listener);
		}
	}

}
