package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.activities.MusicActivity;

/**
 * Floating header callbacks routed to the page's delegate, which must be a
 * ChannelDetailsPage$Delegate.
 */
final class ChannelDetailsPageFloatingHeaderDelegate implements ChannelDetailsFloatingHeader$Delegate
{
    final ChannelDetailsPage page;

    ChannelDetailsPageFloatingHeaderDelegate(ChannelDetailsPage page) { this.page = page; }

    @Override
    public final void onItemSecondaryAction(MusicObject musicObject) { }

    /**
     * Info maps to the long-click action, which opens channel options.
     */
    @Override
    public final void onInfoClick(Channel channel)
    {
        // -- DELEGATE CALL
        ((ChannelDetailsPage$Delegate)page.delegate).onItemAction(channel);
    }

    /**
     * The cover maps to the click action, which opens the channel.
     */
    @Override
    public final void onPlay(Channel channel)
    {
        // -- DELEGATE CALL
        ((ChannelDetailsPage$Delegate)page.delegate).onItemClick(channel);
    }

    @Override
    public final boolean isFavourite(Channel channel)
    {
        return MusicService.isFavourite(channel) ? MusicService.removeFromFavourites(channel, null) : MusicService.addToFavourites(channel, null);
    }

    @Override
    public final void onShare(Channel channel)
    {
        ((MusicActivity) page.getContext()).getActivityModel().share(channel, null);
    }

    /**
     * The page delegate's toggleFollow toggles follow and returns the new state.
     */
    @Override
    public final boolean shouldFollow(Channel channel)
    {
        return ((ChannelDetailsPage$Delegate)page.delegate).toggleFollow(channel);
    }
}
