/*
 * Forwards channel page events to the fragment's shared delegate and to static MusicService calls.
 * It reads and writes the fragment's musicObject, detailsPage, header and offline fields. Several
 * entry points funnel into two methods: onItemClicked goes through onDataSourceChanged, and
 * onMoreClicked and onSeeAllSelected go through onDataChanged. A change to either of those two
 * therefore affects every caller. getContextFor also replaces fragment.musicObject, which later
 * playback and see-all calls read.
 */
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
 * Page callbacks that forward channel page events to the fragment's navigator.
 */
final class ChannelDetailsFragmentPageDelegate implements ChannelDetailsPage$Delegate
{
    final ChannelDetailsFragment fragment;

    ChannelDetailsFragmentPageDelegate(ChannelDetailsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject musicObject)
    {
        // Audio tracks go to MusicService.playChannelTrack with the current channel; videos and every other
        // object are opened as items.
        if(musicObject instanceof Track && !((Track)musicObject).isVideo())
        {
            MusicService.playChannelTrack(fragment.musicObject, (Track)musicObject);
        }
        else
        {
            // The fragment's offline flag is passed through here, whereas onItemClick always opens
            // with offline set to false.
            fragment.delegate.openMusicObject(dataSource, musicObject, fragment.offline);
        }
    }


    @Override
    public final void onTrackSelected(Track songObject)
    {
        // Plays the track within the channel's tracks.
        MusicService.playTrack(fragment.musicObject, MusicObject$DataSource.CHANNEL, null, songObject);
    }

    @Override
    public final void onItemClick(Channel channel)
    {
        // Channels clicked on the page open with CHANNEL as the source and offline fixed to false,
        // whatever the fragment's own offline flag is.
        fragment.delegate.openMusicObject(MusicObject$DataSource.CHANNEL, channel, false);
    }

    @Override
    public final void onItemAction(Channel musicObject)
    {
        fragment.delegate.showActionSheet(musicObject, null);
    }

    /**
     * Refreshes the header after the toggle, returning the new follow state.
     */
    @Override
    public boolean toggleFollow(Channel channel)
    {
        // The toggle runs first so that the adapter and header rebind against the new follow
        // state. A null detailsPage only skips the list refresh; the header refresh still runs.
        boolean followed = fragment.delegate.toggleFollow(channel);

        //update channel details
        if(fragment.detailsPage != null)
            fragment.detailsPage.adapter.notifyDataSetChanged();

        fragment.header.updateObject(fragment.getActivity(), fragment.musicObject);
        return followed;
    }

    @Override
    public final boolean canRemove(Channel channel) { return false; }

    /**
     * Nothing can be removed from a channel's page.
     */
    @Override
    public final void onItemRemoved(Channel channel) { }

    /**
     * Side effect: stores the channel in the fragment and rebinds the header before
     * returning the activity.
     */
    @Override
    public Context getContextFor(Channel channel)
    {
        // Storing the channel here means later calls such as onTrackSelected, playChannelTrack and
        // onSeeAllSelected use this channel as their context until another call replaces it.
        fragment.musicObject = channel;
        fragment.header.updateObject(fragment.getActivity(), channel);
        return fragment.getActivity();
    }

    @Override
    public void follow(Channel channel)
    {
        MusicService.follow(channel);
    }

    @Override
    public void onDataChanged(MusicObject$MusicObjectType objectType, MusicObject$DataSource caller, MusicObject$DataType shelf, MusicObject section)
    {
        // The caller argument is not forwarded; the source sent to openSeeAll is always CHANNEL.
        fragment.delegate.openSeeAll(objectType, MusicObject$DataSource.CHANNEL, shelf, section);
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject)
    {
        onDataSourceChanged(dataSource, musicObject);
    }

    @Override
    public final void onMoreClicked(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject musicObject)
    {
        onDataChanged(objectType, dataSource, dataType, musicObject);
    }

    @Override
    public final void onSeeAllSelected(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, String title)
    {
        // The see-all request is built from fragment.musicObject as its section, not from the
        // title argument.
        onDataChanged(objectType, dataSource, dataType, fragment.musicObject);
    }
}
