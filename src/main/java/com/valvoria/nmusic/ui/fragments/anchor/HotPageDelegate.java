/*
 * Routes events from the hot page to the hot fragment's delegate. Audio tracks play directly under
 * the HOT data source, other items open through the delegate, see-all and more requests open a
 * see-all listing, and item actions show the options sheet. Several callbacks forward to
 * onItemClicked or onDataChanged, while item clicks, removals and removal checks do nothing.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class HotPageDelegate implements com.valvoria.nmusic.ui.fragments.anchor.hot.HotFragmentPage$Delegate {
    final HotFragment hotFragment;

    HotPageDelegate(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public final com.valvoria.common.services.music.HotSummary getSummary() {
        // The cast assumes the fragment's summary is a HotSummary; anything else throws.
        return (com.valvoria.common.services.music.HotSummary) hotFragment.getSummary();
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject item) {
        // Video tracks and non-track items go to openMusicObject instead of the player.
        if (item instanceof com.valvoria.common.services.music.Track && !((com.valvoria.common.services.music.Track) item).isVideo()) {
            // HOT is used as the source here, whatever dataSource the caller passed.
            MusicService.playTrack(null, MusicObject$DataSource.HOT, null, (com.valvoria.common.services.music.Track) item);
        }
        else {
            // The caller's dataSource is also replaced with HOT on this branch.
            hotFragment.delegate.openMusicObject(MusicObject$DataSource.HOT, item, false);
        }
    }

    @Override
    public final void onDataChanged(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, MusicObject item) {
        hotFragment.delegate.openSeeAll(type, dataSource, prefType, item);
    }

    @Override
    public final void onItemAction(MusicObject item) {
        // No album is passed with the options.
        hotFragment.delegate.showActionSheet(null, item);
    }

    @Override
    public final void onItemClick(MusicObject item) {
    }

    @Override
    public final void onItemRemoved(MusicObject item) {
    }

    @Override
    public final boolean canRemove(MusicObject item) {
        // Items on the hot page can never be removed.
        return false;
    }


    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject item) {
        // A data-source change is handled exactly like a click.
        onItemClicked(dataSource, item);
    }

    @Override
    public final void onTrackSelected(com.valvoria.common.services.music.Track track) {
        onItemClicked(MusicObject$DataSource.HOT, track);
    }

    @Override
    public final void onMoreClicked(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, MusicObject item) {
        onDataChanged(type, dataSource, prefType, item);
    }

    @Override
    public final void onSeeAllSelected(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, String title) {
        // The see-all title is dropped and no item is passed on.
        onDataChanged(type, dataSource, prefType, null);
    }
}
