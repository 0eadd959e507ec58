package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;

/**
 * Header callbacks for the genre details screen; only banner clicks do anything.
 */
final class GenreHeaderDelegate implements GenreDetailsHeader$Delegate {
    final GenreDetailsFragment fragment;

    GenreHeaderDelegate(GenreDetailsFragment genreDetailsFragment) {
        fragment = genreDetailsFragment;
    }

    @Override
    public final void onBannerClicked(Banner banner) {
        // Banners are always opened with the GENRE data source and reload false.
        fragment.delegate.openMusicObject(
                MusicObject$DataSource.GENRE, banner, false);
    }





}
