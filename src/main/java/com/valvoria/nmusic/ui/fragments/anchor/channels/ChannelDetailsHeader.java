package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common.ArtistOrChannelDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class ChannelDetailsHeader extends ArtistOrChannelDetailsHeader<Channel, ChannelDetailsHeader$Header> {
    public ChannelDetailsHeader(Context context, Channel channel, ChannelDetailsHeader$Delegate delegate, int resId, boolean offline, boolean squarish) {
        super(context, channel, delegate, resId, offline, squarish);
    }

    @Override
    protected final ChannelDetailsHeader$Header createHolder(View view) {
        // The flag passed on is true only when useWideLayout is set and the header is not enabled.
        // In bind it selects the channel or artist image over the wide one.
        return new ChannelDetailsHeader$Header(this.musicObject, view, (ChannelDetailsHeader$Delegate) this.delegate, this.resId, this.useWideLayout && !this.enabled);
    }
}
