package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;

/**
 * Header delegate for the hot page; only banner clicks do anything.
 */
final class HotHeaderDelegate implements com.valvoria.nmusic.ui.fragments.anchor.hot.HotFragmentHeader$Delegate {
    final HotFragment hotFragment;

    HotHeaderDelegate(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public final void onBannerClicked(Banner banner) {
        // The banner opens from the HOT source.
        hotFragment.delegate.openMusicObject(MusicObject$DataSource.HOT, banner, false);
    }





}
