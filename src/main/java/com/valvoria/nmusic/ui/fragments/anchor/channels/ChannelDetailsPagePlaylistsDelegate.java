/*
 * Adapts a playlists shelf's callbacks to the channel page's delegate. Item clicks go to
 * onDataSourceChanged and see-all clicks go to onDataChanged with the page's channel as the
 * section.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf$Delegate;

final class ChannelDetailsPagePlaylistsDelegate implements PlaylistsShelf$Delegate
{
    final ChannelDetailsPage page;

    ChannelDetailsPagePlaylistsDelegate(ChannelDetailsPage channelDetailsPage) { this.page = channelDetailsPage; }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject)
    {
        // The cast throws ClassCastException if the shelf hands over an object that is not a
        // Playlist.
        page.delegate.onDataSourceChanged(dataSource, (Playlist)musicObject);
    }

    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType)
    {
        page.delegate.onDataChanged(musicObjectType, dataSource, dataType, page.musicObject);
    }
}
