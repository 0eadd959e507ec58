/*
 * Finishes applying offline edits. It hands the ids stored by OfflineEditApplyTask to the adapter,
 * refreshes the list and triggers an immediate state poll.
 */
package com.valvoria.common.services.music;

import com.valvoria.nmusic.ResultCallback;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineEditionListAdapter;

final class OfflineEditCallback implements ResultCallback {

	final OfflineSyncScheduler owner;

	final OfflineEditionListAdapter adapter;

	OfflineEditCallback(OfflineSyncScheduler owner,
			OfflineEditionListAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public final void onResult(boolean edited) {
		synchronized (owner.lock) {
			// Read under the same lock the task wrote with, so the adapter never sees a
			// half-published array.
			this.adapter.setLimits(owner.offlineTrackIds);
		}
		this.adapter.notifyDataSetChanged();
		// Removing the pending poll before sending a new one keeps PlaybackStateHandler to a
		// single poll loop.
		owner.handler.removeMessages(0);
		owner.handler.sendEmptyMessage(0);
	}

}
