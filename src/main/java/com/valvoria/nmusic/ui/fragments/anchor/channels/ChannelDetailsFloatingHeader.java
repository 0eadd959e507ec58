/*
 * Floating variant of the channel details header: it inflates its own layout and wraps it in a
 * ChannelDetailsFloatingHeader$Header, whose constructor fixes the image choice to the channel or
 * artist image.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class ChannelDetailsFloatingHeader extends TrackSetDetailsHeader<Channel, ChannelDetailsFloatingHeader$Header> {
    public ChannelDetailsFloatingHeader(Context context, Channel channel, ChannelDetailsFloatingHeader$Delegate delegate, boolean offline) {
        super(context, channel, (short) 1, delegate, 0, offline);
    }

    @Override
    protected final View createHolderView(Context context) {
        // Inflated with no parent, so layout params are applied by whatever attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.artist_channel_details_floating_header_view, null);
    }

    @Override
    protected final ChannelDetailsFloatingHeader$Header createHolder(View view) {
        // The stored delegate is cast back to the floating delegate type given to the constructor.
        return new ChannelDetailsFloatingHeader$Header(this.musicObject, view, (ChannelDetailsFloatingHeader$Delegate) this.delegate, this.resId);
    }
}
