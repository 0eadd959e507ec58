/*
 * Builds and refreshes a channel's details list. createAdapter puts the header row first and then
 * the shelves, and restoreState asks MusicService for full channel info when the channel is
 * incomplete. When that info arrives in onEntryLoaded, the page swaps in the new channel, resets
 * the adapter, rebuilds the shelves with a forced refresh and requests the tracks again. The page
 * registers itself with MusicService as receiver for channel info and tracks, and removes itself
 * in saveState and onStop.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvoria.common.base.network.JsonCacheObject;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.ChannelSingleEntryDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Channel details page: a header row, then playlist, album and video shelves and a track shelf.
 * Full channel info arrives through onEntryLoaded.
 */
public class ChannelDetailsPage extends TrackSetDetailsPageA3 implements ChannelSingleEntryDelegate {
    public ChannelDetailsPage(Context context, Channel channel, View headerView, ChannelDetailsPage$Delegate delegate, boolean offline) {
        super(context, ChannelDetailsPage.class.getSimpleName(), channel, delegate, headerView, offline, -1);
    }

    @Override
    protected final TrackSetDetailsHeader<Channel, ChannelDetailsFloatingHeader$Header> createHeader(Context context) {
        // The floating header gets its own delegate wrapping this page, plus the base page's flag.
        return new ChannelDetailsFloatingHeader(context, (Channel) this.musicObject, new ChannelDetailsPageFloatingHeaderDelegate(this), this.flag);
    }

    @Override
    protected final TrackSetDetailsPageAAdapter$OnClickListener createClickListener() {
        return new ChannelDetailsPageClickListener(this);
    }

    @Override
    protected final TrackSetDetailsPageAAdapter createAdapter(Context context, MusicObject data) {
        Channel channel = (Channel) data;
        TrackSetDetailsPageA3Adapter adapter = new TrackSetDetailsPageA3Adapter(context, getClass().getSimpleName(), new ChannelDetailsPageTrackClickListener(this), MusicObject$DataSource.CHANNEL);
        // The header row is added first, before any shelf.
        adapter.addRow(new TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow(this.headerView, null));
        populateShelves(context, channel, adapter, false);
        return adapter;
    }

    private void populateShelves(Context context, Channel channel, TrackSetDetailsPageA3Adapter adapter, boolean forceRefresh) {
        // An incomplete channel gets no shelves and no track shelf here. They are built when
        // onEntryLoaded delivers the complete channel.
        if (channel.isComplete()) {
            // Shelves are only rebuilt when the playlist/album/video shelf count differs from what the adapter shows
            boolean shelvesChanged = ((channel.getPlaylistsCount() > 0 ? 1 : 0) + (channel.getAlbumsCount() > 0 ? 1 : 0) + (channel.getVideoclipsCount() > 0 ? 1 : 0)) != adapter.countShelfRows();
            // The capacity is only a starting size; all three shelves fit because the list grows.
            ArrayList<AbstractShelf> shelves = new ArrayList<>(2);
            // Example: 3 playlists, 0 albums and 5 videos count as 2 shelf types, so an adapter
            // already showing 2 shelf rows is left as it is.
            if (shelvesChanged) {
                if (channel.getPlaylistsCount() > 0) {
                    // The shelves read this.musicObject rather than the channel argument;
                    // onEntryLoaded sets the field first, so both hold the same channel there.
                    shelves.add(new ChannelPlaylistsShelf(context, (Channel) this.musicObject, new ChannelDetailsPagePlaylistsDelegate(this)));
                }
                if (channel.getAlbumsCount() > 0) {
                    shelves.add(new ChannelAlbumsShelf(context, (Channel) this.musicObject, new ChannelDetailsPageAlbumsDelegate(this)));
                }
                if (channel.getVideoclipsCount() > 0) {
                    shelves.add(new ChannelVideosShelf(context, (Channel) this.musicObject, channel.getVideoclipsCount(), new ChannelDetailsPageVideosDelegate(this)));
                }
                // With no playlists, albums or videos, null is passed instead of an empty array.
                adapter.addShelves(shelves.size() > 0 ? shelves.toArray(new AbstractShelf[shelves.size()]) : null);
                if (forceRefresh) {
                    Iterator<AbstractShelf> it = shelves.iterator();
                    while (it.hasNext()) {
                        // On the refresh path each new shelf is restored with a null bundle, since
                        // no saved state belongs to it.
                        it.next().restoreState((Bundle) null);
                    }
                }
            }
            // The track shelf is added whenever the channel is complete, whether or not the
            // shelves were rebuilt.
            addTrackShelf();
            // Only the onEntryLoaded path notifies; createAdapter returns a freshly built adapter.
            if (forceRefresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void restoreState(Bundle savedState) {
        // Full channel info is requested before the base restore, with this page as the receiver
        // for onEntryLoaded.
        if (!((Channel) this.musicObject).isComplete()) {
            MusicService.loadChannelInfo((Channel) this.musicObject, (ChannelSingleEntryDelegate) this, 1);
        }
        super.restoreState(savedState);
    }

    @Override
    public final void saveState(Bundle outState) {
        // Unregisters this page from MusicService before the base save; onStop does the same.
        MusicService.removeDelegate(this);
        super.saveState(outState);
    }

    @Override
    protected final boolean loadTracks(MusicObject data, TrackContentDelegate delegate) {
        // Tracks are loaded for the CHANNEL source through loadDetails, and its result is
        // returned.
        return loadDetails((Channel) data);
    }

    @Override
    public final void onStop() {
        MusicService.removeDelegate(this);
        super.onStop();
    }

    @Override
    public final void onEntryLoaded(Channel data) {
        Channel channel = data;
        try {
            // The new channel is stored before the context check, so it replaces the old one even
            // when no rebuild follows.
            this.musicObject = channel;
            Context context = ((ChannelDetailsPage$Delegate) this.delegate).getContextFor(channel);
            if (context != null) {
                // Rows are cleared before rebuilding; populateShelves then runs with forceRefresh,
                // which notifies the adapter once the shelves and track shelf are in place,
                // provided the channel is complete.
                this.adapter.reset();
                populateShelves(context, channel, (TrackSetDetailsPageA3Adapter) this.adapter, true);
                // Tracks are requested again for the new channel, with this page as receiver.
                loadDetails((Channel) this.musicObject);
            }
        } catch (Exception e) {
        } catch (Error e2) {
        }
    }

    private boolean loadDetails(Channel data) {
        // Loads tracks for the CHANNEL source with this page as receiver. The result feeds
        // loadTracks.
        return MusicService.loadTracks(data, MusicObject$DataSource.CHANNEL, null, this, 1);
    }
}
