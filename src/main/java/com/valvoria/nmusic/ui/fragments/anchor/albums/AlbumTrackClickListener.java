package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow.OnClickListener;

/**
 * Routes track row clicks on the album page to the page delegate or to playback.
 */
final class AlbumTrackClickListener implements OnClickListener {
    final AlbumDetailsPage page;

    AlbumTrackClickListener(final AlbumDetailsPage albumDetailsPage) {
        this.page = albumDetailsPage;
    }

    @Override
    public void onTrackClick(Track track) {
        ((AlbumDetailsPage$Delegate) this.page.delegate).onTrackSelected(track);
    }

    @Override
    public void onTrackMoreClick(Track track) {
        // Playback is skipped unless the page has an album and the adapter shows at least one row.
        if (this.page.musicObject != null && this.page.adapter != null && this.page.adapter.getVisibleCount() > 0) {
            if (track != null) {
                // Passes the adapter's filter text, so playback follows the filtered track list.
                MusicService.playAlbumTrack((Album) this.page.musicObject, track, this.page.adapter.getFilterText(), this.page.flag, true);
            }
        }
    }
}
