/*
 * Row of the sync page: the title shows the item's name, and items with an offline entry pass the
 * adapter's last sync id and progress to their cover overlay.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;

/**
 * Row of the sync page: the item's name, with its sync state drawn over the cover.
 */
public class OfflineSyncPageListAdapter$SyncRow extends AbstractListViewAdapter$ListRow<MusicObject> {
    final OfflineSyncPageListAdapter owner;

    public OfflineSyncPageListAdapter$SyncRow(OfflineSyncPageListAdapter owner, Context context, AbstractListViewAdapter<MusicObject> adapter) {
        // Uses layout 1 from LayoutSelector, the owner's click listener and no aux button.
        super(context, LayoutSelector.getInstance().getLayout(1), owner.cellItemClickListener, adapter, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, true);
        this.owner = owner;
    }

    @Override
    protected final int getLayoutResId() {
        // Returns 0; the layout is the one passed to the super constructor.
        return (0);
    }

    @Override
    protected final boolean canSelectItem(MusicObject item) {
        // No sync page item is ever selectable.
        return (false);
    }

    @Override
    protected final void bindRowDetails(Context context, int position, MusicObject item, boolean editMode) {
        // A null item clears the title.
        this.titleView.setText(item != null ? item.getName() : null);
        if (item != null && item.getOfflineEntry() != null) {
            // Items without an offline entry keep the overlay as it was last bound.
            this.coverOverlay.updateState(item, owner.syncItemId, owner.syncProgress);
        }
    }
}
