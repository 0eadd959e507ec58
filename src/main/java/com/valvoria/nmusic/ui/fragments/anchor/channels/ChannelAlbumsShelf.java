/*
 * Shelf of a channel's albums: it gives AlbumsShelf the CHANNEL source, the ALL type and the
 * channel's album count as its size, and fetches items through MusicService.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;

public class ChannelAlbumsShelf extends AlbumsShelf {
    private Channel channel = null;

    public ChannelAlbumsShelf(Context context, Channel channel, AlbumsShelfAbstract$Delegate delegate) {
        // The channel must be non-null, since its album count is read before the field is set.
        super(context, MusicObject$DataSource.CHANNEL, MusicObject$DataType.ALL, channel.getAlbumsCount(), delegate);
        this.channel = channel;
    }

    @Override
    public final int getPageSize() {
        return 1010;
    }

    @Override
    protected final boolean hasItemAt(int position) {
        // Passes this shelf to MusicService together with the channel and the position.
        return MusicService.loadChannelAlbums(this, this.channel, position);
    }
}
