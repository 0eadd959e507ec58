package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;

/**
 * Floating header callbacks routed to the page's delegate, which must be a
 * ChannelDetailsPage$Delegate.
 */
final class ChannelDetailsPageFloatingHeaderDelegate implements ChannelDetailsFloatingHeader$Delegate
{
    final ChannelDetailsPage page;

    ChannelDetailsPageFloatingHeaderDelegate(ChannelDetailsPage page) { this.page = page; }

    @Override
    public final boolean isSelectable(MusicObject musicObject) { return false; }

    @Override
    public final void onItemPrimaryAction(MusicObject musicObject) { }

    @Override
    public final void onItemSecondaryAction(MusicObject musicObject) { }

    /**
     * Add-to-library maps to the long-click action, which opens channel options.
     */
    @Override
    public final void onAddToLibrary(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;

        // -- DELEGATE CALL
        page.delegate.onChannelLongClicked(channel);
    }

    /**
     * Remove-from-library maps to the click action, which opens the channel.
     */
    @Override
    public final void onRemoveFromLibrary(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;

        // -- DELEGATE CALL
        page.delegate.onChannelClicked(channel);
    }

    @Override
    public final void onFollowRequested(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;
        ((ChannelDetailsPage$Delegate)page.delegate).onChannelLoaded(channel);
    }

    /**
     * The page delegate's isChannelReady toggles follow and returns the new state.
     */
    @Override
    public final boolean onFollowToggled(MusicObject musicObject)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;
        return ((ChannelDetailsPage$Delegate)page.delegate).isChannelReady(channel);
    }
}
