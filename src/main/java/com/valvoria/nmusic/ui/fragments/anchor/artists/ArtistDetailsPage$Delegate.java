/*
 * Callbacks an artist details page uses to reach its host: a context for an artist, sharing,
 * toggling a like, playing, and a check on whether an artist can load.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3$Delegate;

public interface ArtistDetailsPage$Delegate extends TrackSetDetailsPageA3$Delegate<Artist> {
    Context getArtistContext(Artist artist);
    void onShare(Artist artist);

    boolean onLikeToggled(Artist artist);

    void onPlay(Artist artist);
    boolean canLoad(Artist artist);
}
