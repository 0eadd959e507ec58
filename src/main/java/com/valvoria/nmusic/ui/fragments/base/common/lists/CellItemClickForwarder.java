/*
 * Relays cell clicks and auxiliary-button clicks to the click listener of the owning row item's
 * adapter, reading that listener at each call rather than capturing it at construction.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;

final class CellItemClickForwarder implements AbstractGridAndListViewAdapter$OnCellItemClickListener {

    final GridRowItem owner;

    CellItemClickForwarder(final GridRowItem owner) {
        this.owner = owner;
    }

    @Override
    public void onCellClick(MusicObject item) {
        owner.adapter.cellItemClickListener.onCellClick(item);
    }

    @Override
    public boolean onAuxButtonClick(MusicObject item, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        // The listener's boolean result is returned unchanged.
        return owner.adapter.cellItemClickListener.onAuxButtonClick(item, auxButtonType);
    }
}
