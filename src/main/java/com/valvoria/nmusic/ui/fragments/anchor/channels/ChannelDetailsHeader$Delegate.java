package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common.ArtistOrChannelDetailsHeader$Delegate;

/**
 * Fixes the shared artist-or-channel header delegate to Channel, adding the live radio action.
 */
public interface ChannelDetailsHeader$Delegate extends ArtistOrChannelDetailsHeader$Delegate<Channel> {
    void onItemSecondaryAction(MusicObject musicObject);
}
