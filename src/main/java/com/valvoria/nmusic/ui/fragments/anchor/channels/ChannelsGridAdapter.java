/*
 * Grid adapter for channels. It creates cells through ChannelsGridAdapterViewFactory and supplies
 * each channel's wide image URL. Data source, data type, grid spec, click listener, checkable
 * flags, aux button type and expandable flag are all handed to the base
 * AbstractListViewGridAdapter. The view factory reads several of those back from this adapter when
 * it builds cells. Item selection is turned off at this level, while each ChannelGridCell
 * overrides its own canSelectItem.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

public class ChannelsGridAdapter extends AbstractListViewGridAdapter
{

    // -- CONSTRUCTOR
    public ChannelsGridAdapter(Context context,
                               MusicObject$DataSource dataSource,
                               MusicObject$DataType dataType,
                               AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
                               AbstractGridAndListViewAdapter$OnCellItemClickListener<Channel> onCellItemClickListener,
                               boolean checkable,
                               boolean checkAllEnabled,
                               AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
                               boolean expandable)
	{
        // The adapter's simple class name is passed as the base adapter's name string.
        super(context, ChannelsGridAdapter.class.getSimpleName(), dataSource, dataType, gridViewSpec, onCellItemClickListener, checkable, checkAllEnabled, auxButtonType, expandable);
	}

    // -- PROTECTED METHODS
    @Override
    protected final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Channel> createViewFactory()
    {
        // A new factory is made on every call.
        return new ChannelsGridAdapterViewFactory(this);
    }

    /**
     * Every item is reported as not selectable at the adapter level.
     */
    @Override
    protected final boolean canSelectItem(MusicObject musicObject) { return false; }

    @Override
    protected final String getItemImageUrl(MusicObject musicObject) {
        // The cast assumes every item is a Channel; any other object throws ClassCastException.
        return MusicService.getWideImageUrl((Channel)musicObject);
    }

}
