/*
 * Album page delegate that adds onAlbumUpdated on top of the track-set page delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1$Delegate;

public interface AlbumDetailsPage$Delegate extends TrackSetDetailsPageA1$Delegate<Album>
{

    @Override
    public void onTrackSelected(final Track track);

    /**
     * AlbumDetailsPage calls this from populate, and again when a cached album entry loads.
     */
    public void onAlbumUpdated(final Album album);

}
