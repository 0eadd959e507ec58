/*
 * Adapts the channel videos shelf's callbacks to the channel page's delegate. A clicked item is
 * passed to onDataSourceChanged as a Track, and a see-all click goes to onDataChanged with the
 * page's channel as the section.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;

final class ChannelDetailsPageVideosDelegate implements ChannelVideosShelf$Delegate
{
    final ChannelDetailsPage page;

    ChannelDetailsPageVideosDelegate(ChannelDetailsPage channelDetailsPage) { this.page = channelDetailsPage; }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject)
    {
        // Video entries are Track objects; the cast throws ClassCastException for any other type.
        page.delegate.onDataSourceChanged(dataSource, (Track)musicObject);
    }

    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType)
    {
        page.delegate.onDataChanged(musicObjectType, dataSource, dataType, page.musicObject);
    }
}
