/*
 * After a history delete, removes the deleted entries from the list adapter, then drops any
 * section headers left with no entries beneath them and refreshes the adapter and list view.
 * Nothing happens when the delete failed.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.HistoryEntry;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;

import java.util.ArrayList;

final class HistorySectionsCleanupCallback implements com.valvoria.nmusic.ResultCallback {
    final HistoryFragment historyFragment;

    final ArrayList entries;

    HistorySectionsCleanupCallback(HistoryFragment historyFragment, ArrayList entries) {
        this.historyFragment = historyFragment;
        this.entries = entries;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            AbstractGridAndListViewAdapter<HistoryEntry> adapter = historyFragment.historyListView.getListAdapter();
            adapter.removeItems(entries);
            // count is taken after the first removal, so all three passes below see the shortened
            // list.
            int count = adapter.getCount();
            int i;
            int sectionCount = 0;
            for (i = 0; i < count; i++) {
                if (adapter.getItem2(i).getEntryType() == HistoryEntry.EntryType.SECTION) {
                    sectionCount++;
                }
            }
            // With no section headers left there is nothing to prune, and the array allocation is
            // skipped.
            if (sectionCount > 0) {
                int[] sectionSizes = new int[sectionCount];
                int sectionIndex = 0;
                int si = 0;
                // Example: items [H, e, e, H, H, e] give sizes [2, 0, 1], so only the second
                // header is removed.
                for (i = 0; i < count; i++) {
                    HistoryEntry eo2 = adapter.getItem2(i);
                    if (eo2.getEntryType() == HistoryEntry.EntryType.SECTION) {
                        sectionSizes[si] = 0;
                        // sectionIndex tracks the header seen most recently; any entries before
                        // the first header add to slot 0, which that first header then resets to
                        // 0.
                        sectionIndex = si;
                        si++;
                    } else {
                        sectionSizes[sectionIndex] = sectionSizes[sectionIndex] + 1;
                    }
                }
                // collect the headers of the sections left without entries
                ArrayList list = new ArrayList(sectionSizes.length);
                int sectionPos = 0;
                for (i = 0; i < count; i++) {
                    HistoryEntry eo2 = adapter.getItem2(i);
                    if (eo2.getEntryType() == HistoryEntry.EntryType.SECTION) {
                        if (sectionSizes[sectionPos] == 0) {
                            list.add(eo2);
                        }
                        // sectionPos advances on every header, matching the order in which the
                        // sizes were recorded.
                        sectionPos++;
                    }
                }
                adapter.removeItems(list);
            }
            adapter.notifyDataSetChanged();
            historyFragment.historyListView.notifyAdapters();
        }
    }
}
