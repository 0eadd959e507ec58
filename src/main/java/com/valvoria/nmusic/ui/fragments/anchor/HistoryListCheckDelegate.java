/*
 * Background task that deletes the held list of history entries through MusicService and reports
 * the service's boolean result as its outcome.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicService;

import java.util.ArrayList;

final class HistoryListCheckDelegate implements com.valvoria.nmusic.BackgroundTask {
    final HistoryFragment historyFragment;

    final ArrayList entries;

    HistoryListCheckDelegate(HistoryFragment historyFragment, ArrayList entries) {
        this.historyFragment = historyFragment;
        this.entries = entries;
    }

    @Override
    public final boolean execute() {
        return MusicService.deleteHistoryEntries(entries);
    }
}
