package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common.ArtistOrChannelDetailsHeader$Delegate;

/**
 * Fixes the shared artist-or-channel header delegate to Channel, with no extra methods.
 */
public interface ChannelDetailsHeader$Delegate extends ArtistOrChannelDetailsHeader$Delegate<Channel> {}
