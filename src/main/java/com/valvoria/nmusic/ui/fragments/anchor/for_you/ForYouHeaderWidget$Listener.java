package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.common.services.music.Track;

/**
 * Callback interface for the clients.
 */
public interface ForYouHeaderWidget$Listener {

    /**
     * A callback to notify the parent component that a song is being removed
     * from the list.
     *
     * @param track that is removed.
     */
    void onTrackRemoved(Track track);
}
