/*
 * Handles aux-button clicks on a channel shelves page.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

final class ChannelShelvesPageAuxButtonDelegate implements ChannelShelvesPage$AuxButtonDelegate
{
    final ChannelShelvesPage page;

    ChannelShelvesPageAuxButtonDelegate(ChannelShelvesPage page) { this.page = page; }

    @Override
    public final void onAuxButtonClick(Channel channel, AbstractGridAndListViewAdapter$EAuxButtonType type)
    {
        // Only FOLLOW is acted on, by toggling the channel's follow state through the page
        // delegate; any other button type does nothing.
        if(type == AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW)
            page.delegate.toggleFollow(channel);
    }

}
