package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.activities.MusicActivity;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow.OnClickListener;

/**
 * Routes track row clicks on the album page to the page delegate or to the track's action sheet.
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
        // The sheet is skipped unless the page has an album and the adapter shows at least one row.
        if (this.page.musicObject != null && this.page.adapter != null && this.page.adapter.getVisibleCount() > 0) {
            if (track != null) {
                // The track's action sheet is the navigator's, reached through the activity that shows the page.
                ((MusicActivity) this.page.view.getContext()).getActivityModel().showActionSheet(this.page.musicObject, track);
            }
        }
    }
}
