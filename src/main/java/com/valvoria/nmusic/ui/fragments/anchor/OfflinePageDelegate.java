package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

/**
 * Offline page delegate; unlike HotPageDelegate it passes the caller's data source through and
 * ignores option requests.
 */
final class OfflinePageDelegate implements com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineFragmentPage$Delegate {
    final OfflineFragment offlineFragment;

    OfflinePageDelegate(OfflineFragment offlineFragment) {
        this.offlineFragment = offlineFragment;
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject item) {
        // Audio tracks play directly; videos and all other items are opened instead.
        if (item instanceof com.valvoria.common.services.music.Track && !((com.valvoria.common.services.music.Track) item).isVideo()) {
            MusicService.playTrack(null, dataSource, null, (com.valvoria.common.services.music.Track) item);
        }
        else {
            offlineFragment.delegate.open(dataSource, item, offlineFragment.position);
        }
    }

    @Override
    public final void onListRequested(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, MusicObject item) {
        offlineFragment.delegate.openList(type, dataSource, prefType, item);
    }

    @Override
    public final void onTrackOptions(com.valvoria.common.services.music.Track track) {
        offlineFragment.delegate.showTrackOptions(null, track);
    }

    @Override
    public final void onItemSelected(Object item) {
    }

    @Override
    public final void onItemLongClicked(Object item) {
    }

    @Override
    public final boolean isItemSelected(Object item) {
        return false;
    }

    @Override
    public final void onItemOptions(Object item) {
    }
}
