/*
 * Follow button handler for a channel playlists shelf. It reports a FOLLOW aux-button click for
 * the stored channel, then flips the button's selected state and refreshes the shelf's list.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.view.View;

import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;

final class ChannelFollowClickListener implements View.OnClickListener
{
    final ChannelPlaylistsShelf2 shelf;
    final ChannelShelvesPage$AuxButtonDelegate delegate;
    final Channel channel;

    ChannelFollowClickListener(ChannelPlaylistsShelf2 shelf, ChannelShelvesPage$AuxButtonDelegate delegate, Channel channel)
    {
        this.shelf = shelf;
        this.delegate = delegate;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view)
    {
        delegate.onAuxButtonClick(channel, AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW);
        // The selected state is flipped locally instead of being read back from the delegate, so
        // each click mirrors exactly one toggle.
        shelf.followButton.setSelected(!shelf.followButton.isSelected());
        shelf.followButton.invalidate();
        ((CoversShelfAdapter)shelf.listAdapter).notifyDataSetChanged();
    }

}
