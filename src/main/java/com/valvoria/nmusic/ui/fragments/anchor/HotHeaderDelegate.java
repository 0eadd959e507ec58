package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;

/**
 * Header delegate for the hot page; only banner clicks do anything and all item callbacks are
 * no-ops.
 */
final class HotHeaderDelegate implements com.valvoria.nmusic.ui.fragments.anchor.hot.HotFragmentHeader$Delegate {
    final HotFragment hotFragment;

    HotHeaderDelegate(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public final void onBannerClicked(Banner banner) {
        // The banner opens with the fragment's current position.
        hotFragment.delegate.open(MusicObject$DataSource.HOT, banner, hotFragment.position);
    }

    @Override
    public final void onItemSelected(MusicObject item) {
    }

    @Override
    public final void onItemLongClicked(MusicObject item) {
    }

    @Override
    public final boolean isItemSelected(MusicObject item) {
        return false;
    }

    @Override
    public final void onItemOptions(MusicObject item) {
    }

    @Override
    public final void onItemPlayRequested(MusicObject item) {
    }
}
