package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;

/**
 * Header callbacks for the genre details screen; only banner clicks do anything, and every object
 * reports as disabled.
 */
final class GenreHeaderDelegate implements GenreDetailsHeader$Delegate {
    final GenreDetailsFragment fragment;

    GenreHeaderDelegate(GenreDetailsFragment genreDetailsFragment) {
        fragment = genreDetailsFragment;
    }

    @Override
    public final void onBannerClicked(Banner banner) {
        // Banners are always opened with the GENRE data source and open mode false, whatever the
        // fragment's own openMode is.
        fragment.navigator.openObject(
                MusicObject$DataSource.GENRE, banner, false);
    }

    @Override
    public final void onObjectSelected(MusicObject item) {

    }

    @Override
    public final void onObjectAction(MusicObject item) {

    }

    @Override
    public final boolean isObjectEnabled(MusicObject item) {
        return false;
    }

    @Override
    public final void onObjectMenu(MusicObject item) {

    }

    @Override
    public final void onObjectDismissed(MusicObject item) {

    }
}
