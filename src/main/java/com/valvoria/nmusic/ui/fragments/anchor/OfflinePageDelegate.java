/*
 * Routes offline page events to the offline fragment's delegate. Audio tracks start playing,
 * everything else opens as a music object, more and see-all requests open a see-all listing, and
 * item actions show the options sheet without an album. Removal is refused, and plain clicks and
 * removals are ignored.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

/**
 * Offline page delegate; unlike HotPageDelegate it passes the caller's data source through.
 */
final class OfflinePageDelegate implements com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineFragmentPage$Delegate {
    final OfflineFragment offlineFragment;

    OfflinePageDelegate(OfflineFragment offlineFragment) {
        this.offlineFragment = offlineFragment;
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject item) {
        // Video tracks and non-track items are opened through the delegate rather than played.
        if (item instanceof com.valvoria.common.services.music.Track && !((com.valvoria.common.services.music.Track) item).isVideo()) {
            // The list filter argument is null, unlike the history player call that passes the
            // fragment's filter.
            MusicService.playTrack(null, dataSource, null, (com.valvoria.common.services.music.Track) item);
        }
        else {
            offlineFragment.delegate.openMusicObject(dataSource, item, false);
        }
    }

    @Override
    public final void onDataChanged(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, MusicObject item) {
        offlineFragment.delegate.openSeeAll(type, dataSource, prefType, item);
    }

    @Override
    public final void onItemAction(MusicObject item) {
        // No album is passed with the options.
        offlineFragment.delegate.showActionSheet(null, item);
    }

    @Override
    public final void onItemClick(MusicObject item) {
    }

    @Override
    public final void onItemRemoved(MusicObject item) {
    }

    @Override
    public final boolean canRemove(MusicObject item) {
        // Every item reports as not removable.
        return false;
    }


    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject item) {
        // Treated as a click with the new data source.
        onItemClicked(dataSource, item);
    }

    @Override
    public final void onTrackSelected(com.valvoria.common.services.music.Track track) {
        // Track selection uses the OFFLINE source, so a non-video track plays from offline and a
        // video track opens from OFFLINE instead.
        onItemClicked(MusicObject$DataSource.OFFLINE, track);
    }

    @Override
    public final void onMoreClicked(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, MusicObject item) {
        onDataChanged(type, dataSource, prefType, item);
    }

    @Override
    public final void onSeeAllSelected(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, String title) {
        // The title parameter is ignored and the item passed on is null.
        onDataChanged(type, dataSource, prefType, null);
    }
}
