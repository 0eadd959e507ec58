/*
 * Delegate for artist detail headers: the artist and channel callbacks, fixed to the Artist type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common.ArtistOrChannelDetailsHeader$Delegate;

public interface ArtistDetailsHeader$Delegate
extends ArtistOrChannelDetailsHeader$Delegate<Artist> {

}
