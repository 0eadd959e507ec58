package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$SimpleDelegate;

/**
 * Callbacks from the header's cover, favourite, follow and info actions, on top of sharing.
 */
public interface ArtistOrChannelDetailsHeader$Delegate<D extends MusicObject>
extends TrackSetDetailsHeader$SimpleDelegate<D> {

    void onPlay(D item);

    /**
     * Toggles the favourite state; a true result makes the listener refresh the button.
     */
    boolean isFavourite(D item);

    void onInfoClick(D item);

    /**
     * A true result makes the follow listener refresh the button's selected state.
     */
    boolean shouldFollow(D item);

}
