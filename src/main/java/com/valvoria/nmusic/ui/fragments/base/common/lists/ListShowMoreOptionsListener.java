/*
 * Forwards a row's more-options request to the adapter's click listener as an aux-button click
 * with the adapter's aux button type, returning false when no item sits at that position.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;

final class ListShowMoreOptionsListener implements AbstractListViewAdapter$ListRow$OnShowMoreOptionsClickListener {

    final AbstractListViewAdapter adapter;

    ListShowMoreOptionsListener(final AbstractListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onShowMoreOptionsClick(int position) {
        final MusicObject item = adapter.getItem(position);
        return null != item ? adapter.cellItemClickListener.onAuxButtonClick(item, adapter.auxButtonType) : false;
    }
}
