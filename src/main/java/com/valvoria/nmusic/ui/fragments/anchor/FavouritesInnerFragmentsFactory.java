/*
 * Supplies the four pages of the favourites view pager: albums, playlists, tracks and artists, in
 * that order. The pager reads getCount for the page total and calls createFragment for each index.
 * The fragments it creates are placed in the favourites fragment's child fragment manager.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.support.v4.app.FragmentManager;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.anchor.favourites.FavouriteAlbumsInnerFragment;
import com.valvoria.nmusic.ui.fragments.anchor.favourites.FavouriteArtistsInnerFragment;
import com.valvoria.nmusic.ui.fragments.anchor.favourites.FavouritePlaylistsInnerFragment;
import com.valvoria.nmusic.ui.fragments.anchor.favourites.FavouriteTracksInnerFragment;
import com.valvoria.nmusic.ui.fragments.anchor.favourites.FavouritesInnerFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.ViewPagerFragment.InnerFragmentPagerAdapter.InnerFragmentsFactory;

final class FavouritesInnerFragmentsFactory implements InnerFragmentsFactory {
    final FavouritesFragment fragment;

    FavouritesInnerFragmentsFactory(FavouritesFragment favouritesFragment) {
        this.fragment = favouritesFragment;
    }

    @Override
    public final int getCount() {
        // This count must match the cases in createFragment; a larger count would hand the pager
        // null pages.
        return 4;
    }

    @Override
    public final MusicFragment<? extends MusicObject> createFragment(int i) {
        FavouritesInnerFragment favouritesInnerFragment = null;
        switch (i) {
            case 0:
                return FavouriteAlbumsInnerFragment.newInstance();
            case 1:
                return FavouritePlaylistsInnerFragment.newInstance();
            case 2:
                return FavouriteTracksInnerFragment.newInstance();
            case 3:
                return FavouriteArtistsInnerFragment.newInstance();
            // Any index outside 0 to 3, such as 4 or -1, returns null.
            default:
                return favouritesInnerFragment;
        }
    }

    @Override
    public final FragmentManager getFragmentManager() {
        return this.fragment.getChildFragmentManager();
    }
}
