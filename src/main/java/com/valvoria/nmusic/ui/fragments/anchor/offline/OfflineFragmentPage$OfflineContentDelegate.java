/*
 * Callback through which offline views report the current total count of offline entries.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

public interface OfflineFragmentPage$OfflineContentDelegate {
    void onOfflineEntriesChanged(int totalOfflineItems);
}
