/*
 * Static factories that each wrap a content delegate in a new listener typed to its entry class:
 * six build list listeners and three build single-entry listeners. Since every call creates a
 * fresh wrapper, isDelegate on the result matches only the delegate passed in, and two calls with
 * the same delegate give two distinct listeners.
 */
package com.valvoria.common.services.music;

/**
 * Factory methods for content retrieval listeners
 */
public final class MusicServiceDefinitions {

    public static final MusicServiceDefinitions$MultipleEntriesListener<Album> albumListener(AlbumContentDelegate listener) {

        return new MusicServiceDefinitions$MultipleEntriesListener<Album>(listener);
    }

    public static final MusicServiceDefinitions$MultipleEntriesListener<Artist> artistListener(ArtistContentDelegate listener) {

        return new MusicServiceDefinitions$MultipleEntriesListener<Artist>(listener);
    }

    public static final MusicServiceDefinitions$MultipleEntriesListener<Banner> bannerListener(BannerContentDelegate listener) {
        return new MusicServiceDefinitions$MultipleEntriesListener<Banner>(listener);
    }

    /**
     * Yields the MusicObject-typed list listener that PlayQueueAPI.requestPlayQueue accepts;
     * loading the static queue completes it once with OK and the queue type.
     */
    public static final MusicServiceDefinitions$MultipleEntriesListener<MusicObject> musicObjectListener(MusicObjectContentDelegate listener) {

        return new MusicServiceDefinitions$MultipleEntriesListener<MusicObject>(listener);
    }

    public static final MusicServiceDefinitions$MultipleEntriesListener<Playlist> playlistListener(PlaylistContentDelegate listener) {

        return new MusicServiceDefinitions$MultipleEntriesListener<Playlist>(listener);
    }

    public static final MusicServiceDefinitions$MultipleEntriesListener<Track> trackListener(TrackContentDelegate listener) {

        return new MusicServiceDefinitions$MultipleEntriesListener<Track>(listener);
    }

    /**
     * Unlike the artist variant, the playlist and summary factories take the generic single-entry
     * delegate type directly.
     */
    public static final MusicServiceDefinitions$SingleEntryListener<Playlist> singlePlaylistListener(MusicService$ContentSingleEntryDelegate<Playlist> listener) {

        return new MusicServiceDefinitions$SingleEntryListener<Playlist>(listener);
    }

    public static final MusicServiceDefinitions$SingleEntryListener<Artist> singleArtistListener(ArtistSingleEntryDelegate listener) {

        return new MusicServiceDefinitions$SingleEntryListener<Artist>(listener);
    }

    public static final MusicServiceDefinitions$SingleEntryListener<SummaryObject> singleSummaryListener(MusicService$ContentSingleEntryDelegate<SummaryObject> listener) {

        return new MusicServiceDefinitions$SingleEntryListener<SummaryObject>(listener);
    }
}
