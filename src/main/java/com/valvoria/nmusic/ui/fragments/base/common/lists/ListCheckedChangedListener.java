/*
 * List-row counterpart of the grid selection listener: a check-box change at a position marks that
 * position's item selected or unselected in the adapter, skipping null items.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;

final class ListCheckedChangedListener implements AbstractGridAndListViewAdapter$OnCheckedChangedListener {

    final AbstractListViewAdapter adapter;

    ListCheckedChangedListener(final AbstractListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(final int position, final boolean checked) {
        final MusicObject item = adapter.getItem(position);
        if(null != item) {
            adapter.setItemSelected(item, checked);
        }
    }
}
