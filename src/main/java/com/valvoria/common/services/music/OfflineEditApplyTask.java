/*
 * Background step of applying offline edits. It collects the adapter's filtered items minus the
 * excluded ones and asks MusicService to calculate offline ids for them. It then stores the result
 * on the scheduler under its lock, where OfflineEditCallback reads it.
 */
package com.valvoria.common.services.music;

import com.valvoria.nmusic.BackgroundTask;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineEditionListAdapter;

import java.util.ArrayList;

final class OfflineEditApplyTask implements BackgroundTask {

	final OfflineSyncScheduler owner;

	final OfflineEditionListAdapter adapter;
	
	/**
	 * May be null, in which case no item is left out.
	 */
	final ArrayList excludedObjects;

	OfflineEditApplyTask(OfflineSyncScheduler owner,
			OfflineEditionListAdapter adapter, ArrayList edits) {
		this.owner = owner;
		this.adapter = adapter;
		this.excludedObjects = edits;
	}

	@Override
	public final boolean execute() {
		boolean result = false;
		// With no adapter, the scheduler is left untouched and the task reports failure.
		if (adapter != null) {
			ArrayList<MusicObject> items = new ArrayList<MusicObject>(
					adapter.getCount());
			for (MusicObject item : adapter.getFilteredItems()) {
				if (excludedObjects == null
						|| !excludedObjects.contains(item)) {
					items.add(item);
				}
			}
			long[] offlineTrackIds = MusicService
					.offlineCalculate(items);
			synchronized (owner.lock) {
				owner.offlineTrackIds = offlineTrackIds;
				// A null result is still stored, which clears earlier ids, but it makes the task
				// report failure.
				result = offlineTrackIds != null;
			}
		}
		return result;
	}

}
