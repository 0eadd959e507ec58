/*
 * Row factory for a ChannelListAdapter. Each createRow call builds a new ChannelRow from the
 * adapter's aux button type, cell click listener and expandable flag. These fields are read at
 * call time, so later changes reach newly created rows.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

final class ChannelListAdapterViewFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Channel>
{
    final ChannelListAdapter adapter;

    ChannelListAdapterViewFactory(ChannelListAdapter adapter) { this.adapter = adapter; }

    @Override
    public final AbstractListViewAdapter$ListRow<Channel> createRow(Context context)
    {
        // -- RETURN CHANNEL ROW
        return new ChannelListAdapter$ChannelRow(adapter, context, adapter.auxButtonType, adapter.cellItemClickListener, adapter, adapter.expandable);
    }

}
