/*
 * Forwards a "more" row tap from the search list to the adapter's outside listener. The section
 * type passes through unchanged, so the caller learns which type's full results were asked for.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class MoreSectionClickListener implements SearchAdapter.MoreSectionRow.OnItemClickListener {

    final SearchAdapter adapter;
    final SearchAdapter.OnItemClickListener listener;

    MoreSectionClickListener(final SearchAdapter adapter, final SearchAdapter.OnItemClickListener listener) {
        super();
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onSectionClick(final MusicObject$MusicObjectType type) {
        this.listener.onSectionClick(type);
    }
}
