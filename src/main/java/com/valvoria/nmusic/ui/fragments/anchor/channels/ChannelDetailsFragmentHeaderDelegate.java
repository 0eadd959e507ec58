package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;

/**
 * Header callbacks for the channel details fragment; primary and secondary actions do nothing.
 */
final class ChannelDetailsFragmentHeaderDelegate implements ChannelDetailsHeader$Delegate
{
    final ChannelDetailsFragment fragment;

    ChannelDetailsFragmentHeaderDelegate(ChannelDetailsFragment fragment) { this.fragment = fragment; }

    @Override
    public final boolean isSelectable(MusicObject musicObject) { return false; }

    @Override
    public final void onItemPrimaryAction(MusicObject musicObject) { }

    @Override
    public final void onItemSecondaryAction(MusicObject musicObject) { }

    @Override
    public final void onAddToLibrary(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;
        // The add-to-library action opens the channel options, not a library add.
        fragment.channelActions.showChannelOptions(channel, null);
    }

    @Override
    public final void onRemoveFromLibrary(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;
        // The remove-from-library action opens the channel rather than removing it.
        fragment.channelActions.openChannel(channel, null);
    }

    @Override
    public final void onFollowRequested(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;
        fragment.channelActions.follow(channel);
    }

    @Override
    public final boolean onFollowToggled(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;

        // toggle follow
        boolean followed = fragment.channelActions.toggleFollow(channel);

        //update channel details
        if(fragment.detailsPage != null)
            fragment.detailsPage.refreshHeader(fragment.getActivity());

        // The header is rebound with the fragment's current channel, not the argument, so both
        // must be the same object to show the new state.
        fragment.header.bindData(fragment.getActivity(), fragment.channel);
        // The returned follow state comes from toggleFollow, before either refresh.
        return followed;
    }
}
