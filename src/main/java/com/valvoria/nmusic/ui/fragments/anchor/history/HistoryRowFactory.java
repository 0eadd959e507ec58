/*
 * Creates a HistoryListAdapter$ListRow for each row, using the layout that LayoutSelector returns
 * for 77 and the click listener and aux button type of its adapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.history;

import android.content.Context;

import com.valvoria.common.services.music.HistoryEntry;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class HistoryRowFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<HistoryEntry>
{
    final HistoryListAdapter adapter;

    HistoryRowFactory(HistoryListAdapter adapter)
    { this.adapter = adapter; }

    @Override
    public final AbstractListViewAdapter$ListRow createRow(Context ctx)
    { return new HistoryListAdapter$ListRow(this.adapter, ctx, LayoutSelector.getInstance().getLayout(77), this.adapter.cellItemClickListener, this.adapter, this.adapter.auxButtonType, this.adapter.expandable); }
}
