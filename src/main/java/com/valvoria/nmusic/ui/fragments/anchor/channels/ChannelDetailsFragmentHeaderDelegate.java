package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;

/**
 * Header callbacks for the channel details fragment, routed to the fragment's navigator; the live
 * radio action does nothing.
 */
final class ChannelDetailsFragmentHeaderDelegate implements ChannelDetailsHeader$Delegate
{
    final ChannelDetailsFragment fragment;

    ChannelDetailsFragmentHeaderDelegate(ChannelDetailsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onItemSecondaryAction(MusicObject musicObject) { }

    @Override
    public final void onPlay(Channel channel)
    {
        fragment.delegate.play(channel);
    }

    @Override
    public final boolean isFavourite(Channel channel)
    {
        return fragment.delegate.toggleFavourite(channel);
    }

    @Override
    public final void onInfoClick(Channel channel)
    {
        fragment.delegate.showInfo(channel);
    }

    @Override
    public final void onShare(Channel channel)
    {
        fragment.delegate.share(channel, null);
    }

    @Override
    public final boolean shouldFollow(Channel channel)
    {
        // toggle follow
        boolean followed = fragment.delegate.toggleFollow(channel);
        //update channel details
        if(fragment.detailsPage != null)
            fragment.detailsPage.adapter.notifyDataSetChanged();
        // The header is rebound with the fragment's current channel, not the argument, so both
        // must be the same object to show the new state.
        fragment.header.updateObject(fragment.getActivity(), fragment.musicObject);
        // The returned follow state comes from the toggle, before either refresh.
        return followed;
    }
}
