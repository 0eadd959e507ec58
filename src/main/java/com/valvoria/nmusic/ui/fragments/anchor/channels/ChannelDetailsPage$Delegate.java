/*
 * Callbacks that ChannelDetailsPage needs from its host beyond the base page delegate, typed to
 * Channel.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3$Delegate;

public interface ChannelDetailsPage$Delegate extends TrackSetDetailsPageA3$Delegate<Channel> {
    /**
     * ChannelDetailsPage skips rebuilding when this returns null.
     */
    Context getContextFor(Channel channel);

    boolean toggleFollow(Channel channel);

    void follow(Channel channel);
}
