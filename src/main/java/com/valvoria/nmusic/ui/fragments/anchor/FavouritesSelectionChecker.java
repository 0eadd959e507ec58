package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.BackgroundTask;

import java.util.Iterator;

/**
 * Background task that removes every pending favourite pair through the music service and
 * takes it off the queue.
 */
final class FavouritesSelectionChecker implements BackgroundTask {
    final FavouritesFragment fragment;

    FavouritesSelectionChecker(FavouritesFragment favouritesFragment) {
        this.fragment = favouritesFragment;
    }

    // Succeeds only if the service call succeeded for every pending pair.
    @Override
    public final boolean execute() {
        int i;
        boolean z;
        // The list is locked for the whole loop so it cannot change while being iterated.
        synchronized (this.fragment.pendingTasks) {
            int size = this.fragment.pendingTasks.size();
            int i2 = 0;
            Iterator it = this.fragment.pendingTasks.iterator();
            while (true) {
                i = i2;
                if (!it.hasNext()) {
                    break;
                }
                FavouritesItemPair favouritesItemPair = (FavouritesItemPair) it.next();
                i2 = MusicService.removeFromFavourites(favouritesItemPair.first, favouritesItemPair.second) ? i + 1 : i;
                it.remove();
            }
            // True only when every removal succeeded; an empty list gives 0 == 0 and so counts as
            // success.
            z = i == size;
        }
        return z;
    }
}
