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
        // The cast assumes the list filter is a HotSummary; anything else throws.
        return (com.valvoria.common.services.music.HotSummary) hotFragment.getListFilter();
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject item) {
        // Audio tracks play directly; videos and all other items open through the delegate
        // instead.
        if (item instanceof com.valvoria.common.services.music.Track && !((com.valvoria.common.services.music.Track) item).isVideo()) {
            MusicService.playTrack(null, MusicObject$DataSource.HOT, null, (com.valvoria.common.services.music.Track) item);
        }
        else {
            hotFragment.delegate.open(MusicObject$DataSource.HOT, item, hotFragment.position);
        }
    }

    @Override
    public final void onListRequested(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType prefType, MusicObject item) {
        hotFragment.delegate.openList(type, dataSource, prefType, item);
    }

    @Override
    public final void onTrackOptions(com.valvoria.common.services.music.Track track) {
        // No album is passed with the track options.
        hotFragment.delegate.showTrackOptions(null, track);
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
        // The cast assumes options are only requested for MusicObject items.
        MusicObject eo = (MusicObject)item;
        hotFragment.delegate.showObjectOptions(eo);
    }
}
