/*
 * Callback that asks the favourites fragment to refresh its data whenever a result arrives,
 * whether or not the operation succeeded.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.nmusic.ResultCallback;

final class FavouritesRefreshListener implements ResultCallback {
    final FavouritesFragment fragment;

    FavouritesRefreshListener(FavouritesFragment favouritesFragment) {
        this.fragment = favouritesFragment;
    }

    @Override
    public final void onResult(boolean z) {
        this.fragment.notifyDataChanged();
    }
}
