package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;

/**
 * Page callbacks that forward channel page events to the fragment's channelActions.
 */
final class ChannelDetailsFragmentPageDelegate implements ChannelDetailsPage$Delegate
{
    final ChannelDetailsFragment fragment;

    ChannelDetailsFragmentPageDelegate(ChannelDetailsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject musicObject)
    {
        // Audio tracks go to MusicService.a with the current channel; videos and every other
        // object are opened as items.
        if(musicObject instanceof Track && !((Track)musicObject).isVideo())
        {
            MusicService.playChannelTrack((Channel)fragment.channel, (Track)musicObject);
        }
        else
        {
            // The fragment's offline flag decides how the item opens.
            fragment.channelActions.openItem(dataSource, musicObject, fragment.offline);
        }
    }

    @Override
    public void onDeselected(Object item)
    {

    }

    @Override
    public final void onTrackSelected(Track songObject)
    {
        // A null first argument is passed, so playback gets no source collection from here.
        fragment.channelActions.playTrack(null, songObject);
    }

    @Override
    public final void onChannelClicked(Object channel)
    {
        fragment.channelActions.openChannel((Channel)channel, null);
    }

    @Override
    public final void onChannelLongClicked(Object musicObject)
    {
        fragment.channelActions.showChannelOptions((Channel)musicObject, null);
    }

    /**
     * Despite its name, this toggles follow and refreshes the header, returning the new follow
     * state.
     */
    @Override
    public boolean isChannelReady(Channel channel)
    {
        boolean followed = fragment.channelActions.toggleFollow(channel);

        //update channel details
        if(fragment.detailsPage != null)
            fragment.detailsPage.refreshHeader(fragment.getActivity());

        // Rebinds the header with the fragment's channel after the page header refresh, matching
        // the header delegate.
        fragment.header.bindData(fragment.getActivity(), fragment.channel);
        return followed;
    }

    @Override
    public final boolean isSelectable(Object channel) { return false; }

    /**
     * Side effect: stores the channel in the fragment and rebinds the header and title before
     * returning the activity.
     */
    @Override
    public Context getContextFor(Channel channel)
    {
        fragment.channel = channel;
        fragment.header.bindData(fragment.getActivity(), channel);
        fragment.channelActions.setTitle(fragment.getTitle(fragment.getResources()));
        return fragment.getActivity();
    }

    @Override
    public void onChannelLoaded(Channel channel)
    {
        // Despite its name, this requests a follow for the channel.
        fragment.channelActions.follow(channel);
    }

    @Override
    public void onDataChanged(MusicObject$MusicObjectType objectType, MusicObject$DataSource caller, MusicObject$DataType shelf, MusicObject section)
    {
        // The caller argument is ignored; the data source is always CHANNEL.
        fragment.channelActions.seeAll(objectType, MusicObject$DataSource.CHANNEL, shelf, section);
    }
}
