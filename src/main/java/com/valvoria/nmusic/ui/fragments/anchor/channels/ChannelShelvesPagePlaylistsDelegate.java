/*
 * Adapts a playlists shelf on a channel shelves page to the page delegate. Clicked playlists open
 * directly, and see-all requests carry the channel captured at construction.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf$Delegate;

final class ChannelShelvesPagePlaylistsDelegate implements PlaylistsShelf$Delegate
{
    final ChannelShelvesPage page;
    /**
     * The channel is fixed when this delegate is created and is used as the section for every
     * see-all call.
     */
    final Channel channel;

    ChannelShelvesPagePlaylistsDelegate(ChannelShelvesPage channelShelvesPage, Channel channel)
    {
        this.page = channelShelvesPage;
        this.channel = channel;
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject)
    {
        // Playlists open with offline fixed to false; the cast throws ClassCastException for any
        // object that is not a Playlist.
        page.delegate.openMusicObject(dataSource, (Playlist) musicObject, false);
    }

    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType)
    {
        page.delegate.openSeeAll(musicObjectType, dataSource, dataType, channel);
    }
}
