/*
 * Handles taps on history list cells. A plain tap plays the entry's track with the history data
 * source and the fragment's current list filter, but only when the fragment is not in edit mode.
 * The more-options aux button opens the action sheet for that track and its album.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.HistoryEntry;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

final class HistoryCellClickListener implements AbstractGridAndListViewAdapter$OnCellItemClickListener {
    final HistoryFragment historyFragment;

    HistoryCellClickListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public final void onCellClick(MusicObject item) {
        // The cast assumes every item in the history list is a HistoryEntry; any other MusicObject
        // throws ClassCastException.
        HistoryEntry eo = (HistoryEntry) item;
        if (!historyFragment.isEditing()) {
            MusicService.playTrack(null, MusicObject$DataSource.HISTORY, historyFragment.getListFilter(), eo.getTrack());
        }
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject item, AbstractGridAndListViewAdapter$EAuxButtonType btn) {
        final HistoryEntry eo = (HistoryEntry) item;
        if (btn == AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS) {
            return historyFragment.delegate.showActionSheet(eo.getTrack().getAlbum(), eo.getTrack());
        }
        // Other aux button types, such as FOLLOW, are reported as not handled.
        return false;
    }
}
