/*
 * Cell factory for ChannelsGridAdapter. It builds ChannelGridCell instances from the adapter's
 * grid spec, click listener, aux button type and expandable flag. It also supplies typed cell
 * arrays and looks up items by position through the adapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

final class ChannelsGridAdapterViewFactory implements AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory
{
    final ChannelsGridAdapter adapter;

    ChannelsGridAdapterViewFactory(ChannelsGridAdapter adapter) { this.adapter = adapter; }

    @Override
    public final AbstractListViewGridAdapter.GridCell<Channel> createCell(Context context)
    {
        // Adapter fields are read on each call, so every new cell picks up the adapter's current
        // settings.
        return new ChannelsGridAdapter$ChannelGridCell(context,
                adapter.gridViewSpec,
                adapter.cellItemClickListener,
                adapter,
                adapter.auxButtonType,
                adapter.expandable);
    }

    @Override
    public final AbstractListViewGridAdapter.GridCell<Channel>[] createCells(int length)
    {
        // The array holds length nulls; its runtime type is ChannelGridCell, so storing any other
        // cell type throws ArrayStoreException.
        return new ChannelsGridAdapter$ChannelGridCell[length];
    }

    @Override
    public final MusicObject getItem(int position) {
        // The item comes from the adapter's getItem2 and is cast to Channel, which throws if the
        // item at that position is not a Channel.
        return (Channel)adapter.getItem2(position);
    }

}
