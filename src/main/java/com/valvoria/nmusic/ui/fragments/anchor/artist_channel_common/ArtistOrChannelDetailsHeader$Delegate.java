package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

/**
 * Callbacks from the header's follow and info actions, on top of the full track-set delegate.
 */
public interface ArtistOrChannelDetailsHeader$Delegate<D extends MusicObject>
extends TrackSetDetailsHeader$FullDelegate<D> {

    void onInfoClick(D item);

    /**
     * A true result makes the follow listener refresh the button's selected state.
     */
    boolean shouldFollow(D item);

}
