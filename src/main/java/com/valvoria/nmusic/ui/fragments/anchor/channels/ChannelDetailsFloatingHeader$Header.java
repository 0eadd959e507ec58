package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.view.View;

import com.valvoria.common.services.music.Channel;

public class ChannelDetailsFloatingHeader$Header extends ChannelDetailsHeader$Header {
    /**
     * Always passes true, so bind loads the channel or artist image rather than the wide one.
     */
    public ChannelDetailsFloatingHeader$Header(Channel channel, View view, ChannelDetailsFloatingHeader$Delegate delegate, int resId) {
        super(channel, view, delegate, resId, true);
    }
}
