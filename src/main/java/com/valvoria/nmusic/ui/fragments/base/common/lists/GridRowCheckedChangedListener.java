/*
 * Maps a grid cell's check-box change to the adapter's selection, looking the item up by the
 * position the cell was bound with.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;

final class GridRowCheckedChangedListener implements AbstractGridAndListViewAdapter$OnCheckedChangedListener {

    final AbstractListViewGridAdapter.GridRowViewHolder holder;

    final AbstractListViewGridAdapter adapter;

    GridRowCheckedChangedListener(final AbstractListViewGridAdapter.GridRowViewHolder holder, final AbstractListViewGridAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(int position, boolean checked) {
        final MusicObject item = adapter.getItem(position);
        // Positions where getItem returns null are skipped instead of recording a null selection.
        if(null != item) {
            adapter.setItemSelected(item, checked);
        }
    }
}
