/*
 * Turns a result row's stored index into the matching search result and hands it to the adapter's
 * outside listener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import com.valvoria.common.services.music.MusicObject;

final class MusicObjectClickListener implements SearchAdapter.MusicObjectSearchRow.OnItemClickListener {

    final SearchAdapter adapter;
    final SearchAdapter.OnItemClickListener listener;

    MusicObjectClickListener(final SearchAdapter adapter, final SearchAdapter.OnItemClickListener listener) {
        super();
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onPositionClick(final int position) {
        // The position is an index into the adapter's items, not a list row; the bounds check
        // drops any index outside the list, such as the -1 of a row never bound.
        if(position >= 0 && position < this.adapter.items.size())
            this.listener.onObjectClick(this.adapter.items.get(position));
    }
}
