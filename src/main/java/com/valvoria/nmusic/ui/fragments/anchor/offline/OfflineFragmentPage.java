/*
 * Track-set details page for downloaded content: an offline playlist shelf and an offline album
 * shelf sit above offline tracks loaded through MusicService. createAdapter builds the adapter and
 * adds the shelves first; each track load result arrives in onContentLoaded, which appends the
 * track shelf and refreshes. restoreState registers the page with UserDataFacade and saveState
 * unregisters it, so OFFLINE removals and ON_THE_GO sync results reach onResult only between those
 * calls. After a restore, a load or an on-the-go sync, the optional offlineContentDelegate gets
 * the native total of offline entries.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult$SyncTarget;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3$Delegate;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;
import com.valvoria.ui.views.placeholders.OfflinePlaceholderView;

import java.util.ArrayList;

public class OfflineFragmentPage extends TrackSetDetailsPageA3<MusicObject,
        OfflineFragmentPage$DummyHeader, OfflineFragmentPage$DummyHeader> implements UserDataAPI$OperationResultListener {
    /**
     * Optional; every use is null-checked, so a page built with null simply reports no counts.
     */
    OfflineFragmentPage$OfflineContentDelegate offlineContentDelegate;

    public OfflineFragmentPage(Context context, String keyPrefix, MusicObject musicObject, TrackSetDetailsPageA3$Delegate<MusicObject> delegate, boolean othContent, OfflineFragmentPage$OfflineContentDelegate offlineContentDelegate) {
        super(context, keyPrefix, musicObject, delegate, null, othContent, 0);
        this.offlineContentDelegate = offlineContentDelegate;
    }

    /**
     * Builds the playlist shelf, then the album shelf, and hands both to the adapter in that order
     * in one array. Each call creates new shelves around fresh wrappers of this page, so calling
     * it again after clearItems does not reuse the old shelf objects.
     */
    private void addShelves(TrackSetDetailsPageAAdapter adapter, Context context) {
        ArrayList<AbstractShelf> shelves = new ArrayList<>();
        shelves.add(new OfflinePlaylistShelf(context, new OfflineContentForwarder(this), new PlaylistsShelfListener(this)));
        shelves.add(new OfflineAlbumShelf(context, new OfflineContentRelay(this), new AlbumsShelfListener(this)));
        adapter.addShelves(shelves.toArray(new AbstractShelf[shelves.size()]));
    }

    @Override
    protected final TrackSetDetailsHeader<MusicObject, OfflineFragmentPage$DummyHeader> createHeader(Context context) {
        // The offline page has no header.
        return null;
    }

    @Override
    protected final TrackSetDetailsPageAAdapter$OnClickListener createClickListener() {
        return new ContentTypeClickListener(this);
    }

    @Override
    protected final TrackSetDetailsPageAAdapter createAdapter(Context context, MusicObject musicObject) {
        // The last argument is true only when the app is not in offline mode, and it is read once,
        // when the adapter is created.
        final TrackSetDetailsPageAAdapter adapter = new OfflineTrackSetAdapter(this, context, keyPrefix, new TrackClickListener(this), !OfflineMode.isOffline());
        addShelves(adapter, context);
        return adapter;
    }

    @Override
    public final AbstractPlaceholderView createPlaceholder(MusicObject$MusicObjectType forContentType) {
        return new OfflinePlaceholderView(getContext(), forContentType);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Only saveState writes this flag, and it clears the adapter at the same time, so a
        // restore after a save rebuilds the shelves and reloads the tracks. A bundle without the
        // key gives false and keeps what the parent restored.
        if (savedInstanceState.getBoolean(keyPrefix + ".shouldGetTracks")) {
            adapter.clearItems();
            addShelves(adapter, getContext());
            adapter.restoreState(null);
            // loadTracks ignores both arguments; the tracks arrive later in onContentLoaded.
            loadTracks(musicObject, this);
        }
        if (offlineContentDelegate != null) {
            offlineContentDelegate.onOfflineEntriesChanged(UserDataAPI.nativeGetTotalOfflineEntries());
        }
        // Pairs with removeOperationResultListener in saveState.
        UserDataFacade.setOperationResultListener(this);
    }

    @Override
    public final void onResult(UserDataAPI$OperationResult result) {
        // Only two cases act: an OFFLINE REMOVE of a TRACK drops that track if the adapter holds
        // it, and a SYNC whose target is ON_THE_GO rebuilds the page. Every other result is
        // ignored.
        switch (result.target) {
            case OFFLINE:
                switch (result.type) {
                    case REMOVE:
                        if (result.musicObjectType == MusicObject$MusicObjectType.TRACK) {
                            final Track track = adapter.findTrackById(result.itemId);
                            // An id the adapter doesn't hold gives null, and nothing changes.
                            if (track != null) {
                                adapter.removeTrack(track, false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            case SYNC:
                // The cast expects SYNC results to be SynOperationResult. The rebuild follows
                // restoreState: clear, re-add the shelves, reset the adapter, reload the tracks,
                // then refresh and report the new total.
                if (((UserDataAPI$SynOperationResult) result).syncTarget == UserDataAPI$SynOperationResult$SyncTarget.ON_THE_GO) {
                    adapter.clearItems();
                    addShelves(adapter, getContext());
                    adapter.restoreState(null);
                    loadTracks(musicObject, this);
                    adapter.notifyDataSetChanged();
                    if (offlineContentDelegate != null) {
                        offlineContentDelegate.onOfflineEntriesChanged(UserDataAPI.nativeGetTotalOfflineEntries());
                    }
                }
                break;
        }
    }

    @Override
    public final void onContentLoaded(final ArrayList<Track> tracks, int totalItems) {
        // Runs for each offline track load, including the reloads started from restoreState and
        // onResult, so the count sent to the delegate follows the latest load.
        super.onContentLoaded(tracks, totalItems);
        addTrackShelf();
        adapter.notifyDataSetChanged();
        if (offlineContentDelegate != null) {
            offlineContentDelegate.onOfflineEntriesChanged(UserDataAPI.nativeGetTotalOfflineEntries());
        }
    }

    @Override
    protected final boolean loadTracks(final MusicObject musicObject, final TrackContentDelegate contentDelegate) {
        // Ignores both arguments and loads offline tracks with this page as the callback, tagging
        // the request with this page's hashCode().
        return MusicService.loadOfflineTracks(this, hashCode());
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void saveState(Bundle outState) {
        // Unregisters first so that no UserDataAPI result reaches the adapter after it is cleared.
        // The true flag then makes restoreState rebuild the page instead of relying on saved
        // items.
        UserDataFacade.removeOperationResultListener(this);
        adapter.clearItems();
        outState.putBoolean(keyPrefix + ".shouldGetTracks", true);
        super.saveState(outState);
    }

    @Override
    public final void onIndexChanged(int index) {
        super.onIndexChanged(index);
        // The track shelf is added again after each index change.
        addTrackShelf();
    }
}
