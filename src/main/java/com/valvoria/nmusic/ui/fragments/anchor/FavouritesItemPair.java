/*
 * A fixed pair of music objects queued on the favourites fragment; both objects are passed
 * together to MusicService.removeFromFavourites.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicObject;

final class FavouritesItemPair {
    final FavouritesFragment fragment;
    final MusicObject first;
    final MusicObject second;

    public FavouritesItemPair(FavouritesFragment favouritesFragment, MusicObject musicObject, MusicObject musicObject2) {
        this.fragment = favouritesFragment;
        this.first = musicObject;
        this.second = musicObject2;
    }
}
