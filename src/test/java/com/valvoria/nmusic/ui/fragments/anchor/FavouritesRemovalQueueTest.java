/*
 * Checks how FavouritesSelectionChecker drains the fragment's pendingTasks queue of
 * FavouritesItemPair entries. Each run removes the queued albums from the favourites kept by
 * MusicService and leaves the queue empty, whether or not the removal succeeds. execute returns
 * true after a successful removal or an empty queue, and false when a removal fails.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesRemovalQueueTest {

    @Test
    public void removalEmptiesTheQueueSoNothingIsRemovedTwice() {
        FavouritesFragment fragment = new FavouritesFragment();
        Album kept = new Album("11", "Kept", "", 0);
        Album removed = new Album("12", "Removed", "", 0);
        // Both albums are made favourites first so the run can show that only the queued one is
        // removed.
        assertTrue(MusicService.addToFavourites(kept, null));
        assertTrue(MusicService.addToFavourites(removed, null));
        fragment.pendingTasks.add(new FavouritesItemPair(fragment, removed, null));

        assertTrue(new FavouritesSelectionChecker(fragment).execute());
        assertTrue(fragment.pendingTasks.isEmpty());
        assertFalse(MusicService.isFavourite(removed));

        // A later run finds nothing queued and leaves the other favourites alone.
        assertTrue(new FavouritesSelectionChecker(fragment).execute());
        assertTrue(MusicService.isFavourite(kept));
    }

    @Test
    public void failedRemovalIsReportedAndNotQueuedAgain() {
        FavouritesFragment fragment = new FavouritesFragment();
        Album notFavourite = new Album("13", "Never added", "", 0);
        // This album was never added, so its removal must fail; the queue is still emptied so the
        // failing entry is not retried.
        fragment.pendingTasks.add(new FavouritesItemPair(fragment, notFavourite, null));

        assertFalse(new FavouritesSelectionChecker(fragment).execute());
        assertTrue(fragment.pendingTasks.isEmpty());
    }
}
