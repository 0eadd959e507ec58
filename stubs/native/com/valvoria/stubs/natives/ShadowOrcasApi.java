// Stand-in: Robolectric shadow for OrcasApi's natives; a player that keeps a real play queue of tracks fetched from the server replacement and writes its state into the shared buffer.
package com.valvoria.stubs.natives;

import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.nmusic.OrcasApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Implements(OrcasApi.class)
public class ShadowOrcasApi
{
    // Layout of the shared state buffer (little-endian, as OrcasApi orders it).
    static final int PLAYED = 0, TOTAL = 4, DOWNLOAD = 8, ARTIST_ID = 16, TRACK_ID = 24, ALBUM_ID = 32, CONTAINER_ID = 40, QUEUE_SIZE = 48,
            TRACK_IDX = 52, REPEAT = 56, CONTAINER_TYPE = 60, SHUFFLE = 64, IN_PLAY4U = 66, FROM_RECS = 68, MUTE = 70, VOLUME = 72,
            TITLE_LEN = 76, TITLE = 80, ARTIST_LEN = 336, ARTIST = 340, ALBUM_LEN = 596, ALBUM = 600, TEXT = 256, SIZE = 856;

    private static ByteBuffer state;
    private static final List<Map<String, Object>> queue = new ArrayList<>();
    /** Queue indexes in play order; shuffled when shuffle is on. */
    private static final List<Integer> order = new ArrayList<>();
    private static int pos = -1, repeat, containerType = -1;
    private static long containerId;
    private static boolean shuffle, inPlay4U, fromRecommendations;
    static double played;

    @Implementation protected static int getSizeofOrcasApi() { return SIZE; }
    @Implementation protected static int offsetOfPlayedTrackSeconds() { return PLAYED; }
    @Implementation protected static int offsetOfCurrentDownloadProgress() { return DOWNLOAD; }
    @Implementation protected static int offsetOfCurrentArtistId() { return ARTIST_ID; }
    @Implementation protected static int offsetOfCurrentTrackId() { return TRACK_ID; }
    @Implementation protected static int offsetOfTotalTrackSeconds() { return TOTAL; }
    @Implementation protected static int offsetOfQueueSize() { return QUEUE_SIZE; }
    @Implementation protected static int offsetOfCurrentTrackIdx() { return TRACK_IDX; }
    @Implementation protected static int offsetOfCurrentContainerId() { return CONTAINER_ID; }
    @Implementation protected static int offsetOfCurrentAlbumId() { return ALBUM_ID; }
    @Implementation protected static int offsetOfCurrentContainerType() { return CONTAINER_TYPE; }
    @Implementation protected static int offsetOfShuffleOn() { return SHUFFLE; }
    @Implementation protected static int offsetOfRepeatMode() { return REPEAT; }
    @Implementation protected static int offsetOfCurrentArtistNameLength() { return ARTIST_LEN; }
    @Implementation protected static int offsetOfCurrentArtistName() { return ARTIST; }
    @Implementation protected static int offsetOfCurrentTitleLength() { return TITLE_LEN; }
    @Implementation protected static int offsetOfCurrentTitle() { return TITLE; }
    @Implementation protected static int offsetOfCurrentAlbumNameLength() { return ALBUM_LEN; }
    @Implementation protected static int offsetOfCurrentAlbumName() { return ALBUM; }
    @Implementation protected static int offsetOfInPlay4U() { return IN_PLAY4U; }
    @Implementation protected static int offsetOfIsPlayingFromRecommendations() { return FROM_RECS; }
    @Implementation protected static int offsetOfVolume() { return VOLUME; }
    @Implementation protected static int offsetOfMute() { return MUTE; }

    @Implementation
    protected static synchronized boolean allocateOrcasApi(Object sharedBuffer, String apkFilePath)
    {
        if (!(sharedBuffer instanceof ByteBuffer) || ((ByteBuffer) sharedBuffer).capacity() < SIZE) return false;
        state = (ByteBuffer) sharedBuffer;
        Records.userId = null;
        Records.sessionId = null;
        queue.clear();
        order.clear();
        pos = -1;
        repeat = 0;
        shuffle = false;
        state.putFloat(VOLUME, 1f);
        publish();
        return true;
    }

    @Implementation protected static void setTempDirectory(String dir) { Records.settings.put("tempDirectory", dir); }
    @Implementation protected static void setCacheDirectories(String cache, String offline) { Records.settings.put("cacheDirectories", cache + "|" + offline); }
    @Implementation protected static void setServerURLs(String p, String s, String t, String f) { Records.settings.put("serverUrls", p + "|" + s + "|" + t + "|" + f); }
    @Implementation protected static void setOffline(boolean offlineMode) { Records.settings.put("offline", offlineMode); }
    @Implementation protected static void setMaxDownloadSpeeds(int maxSpeed) { Records.settings.put("playerMaxSpeed", maxSpeed); }
    @Implementation protected static void setPlayerType(String playerType) { Records.settings.put("playerType", playerType); }
    @Implementation protected static void setServiceToken(String serviceToken) { Records.settings.put("serviceToken", serviceToken); }
    @Implementation protected static void nativeSetPlayingVideo(boolean playing) { Records.settings.put("playingVideo", playing); }
    @Implementation protected static void setPlayStarted() { Records.settings.put("playStartedAt", System.currentTimeMillis()); }
    @Implementation protected static void startWorkerThread() { Records.settings.put("workerStarted", true); }
    /** Nothing is cached on disk by this player. */
    @Implementation protected static boolean clearCache() { return true; }

    /** Called as (userId, sessionId, encryptionPassKey, offline, flag, token, tokenTimestamp, tag, scope); a new session re-syncs the user's favourites and loads its resources. */
    @Implementation
    protected static void setSession(long userId, String sessionId, String passKey, boolean offline, boolean flag, String token, int tokenTs, String tag, String scope)
    {
        Records.userId = userId != 0 ? String.valueOf(userId) : null;
        Records.sessionId = sessionId;
        Records.settings.put("offline", offline);
        ShadowUserDataAPI.syncFavourites();
        // An online session makes the library load the user's resources and report them loaded.
        if (sessionId != null && !offline) ShadowCatalogAPI.nativeLoadResources(false);
    }

    @Implementation
    protected static boolean isSessionKeySet() { return Records.sessionId != null && !Records.sessionId.isEmpty(); }

    @Implementation
    protected static boolean playCatalogContainerNative(long trackId, long containerId, int nativeType, String deviceId)
    {
        return load(trackId, () -> Records.tracksOf(nativeType, containerId, trackId), nativeType, containerId, false, false);
    }

    @Implementation
    protected static boolean playOfflineTracksNative(long trackId, long containerId, int nativeType, String deviceId)
    {
        return playCatalogContainerNative(trackId, containerId, nativeType, deviceId);
    }

    @Implementation
    protected static boolean playFromUriNative(long trackId, String catalogUri, String deviceId, boolean canPlayIMO, boolean canPlay4U)
    {
        boolean recs = catalogUri != null && catalogUri.contains(".rec");
        return load(trackId, () -> {
            List<Map<String, Object>> tracks = Records.items(Records.get(catalogUri));
            tracks.removeIf(m -> !"track".equals(m.get("type")));
            return tracks;
        }, -1, 0, recs && canPlay4U, recs);
    }

    @Implementation
    protected static boolean playOfflineTrackEntriesNative(long trackId, String links) { return playIds(trackId, ShadowUserDataAPI.offlineTrackIds()); }

    @Implementation
    protected static boolean playAutoCachedTracksNative(long trackId, String links) { return playIds(trackId, Collections.singletonList(trackId)); }

    @Implementation
    protected static boolean playHistoryTracksNative(long trackId, String links) { return playIds(trackId, ShadowUserDataAPI.historyTrackIds()); }

    private static boolean playIds(long trackId, List<Long> ids)
    {
        return load(trackId, () -> {
            List<Map<String, Object>> tracks = new ArrayList<>();
            for (long id : ids.isEmpty() ? Collections.singletonList(trackId) : ids) tracks.addAll(Records.tracksOf(2, 0, id));
            return tracks;
        }, 2, 0, false, false);
    }

    private interface Fetch { List<Map<String, Object>> get() throws IOException; }

    /** True while a new queue is being fetched; the decoder waits meanwhile instead of running dry. */
    static volatile boolean loading;

    private static boolean load(long trackId, Fetch fetch, int type, long container, boolean play4U, boolean recs)
    {
        loading = true;
        try { return play(trackId, fetch.get(), type, container, play4U, recs); }
        catch (IOException | RuntimeException e) { return false; }
        finally { loading = false; }
    }

    private static boolean play(long trackId, List<Map<String, Object>> tracks, int type, long container, boolean play4U, boolean recs)
    {
        if (tracks.isEmpty()) return false;
        synchronized (ShadowOrcasApi.class)
        {
            queue.clear();
            queue.addAll(tracks);
            int first = 0;
            for (int i = 0; i < queue.size(); i++) if (id(queue.get(i)) == trackId) first = i;
            arrange(first);
            containerType = type;
            containerId = container;
            inPlay4U = play4U;
            fromRecommendations = recs;
        }
        startTrack();
        return true;
    }

    /** Rebuilds the play order with the given queue index first when shuffling, or in queue order. */
    private static void arrange(int current)
    {
        order.clear();
        for (int i = 0; i < queue.size(); i++) if (!shuffle || i != current) order.add(i);
        if (shuffle)
        {
            Collections.shuffle(order);
            order.add(0, current);
        }
        pos = order.indexOf(current);
    }

    private static void startTrack()
    {
        long id;
        boolean streamable;
        synchronized (ShadowOrcasApi.class)
        {
            played = 0;
            publish();
            id = current() == null ? 0 : id(current());
            streamable = current() == null || Records.permits(current(), Records.STREAM);
        }
        if (id == 0) return;
        // A track whose permission mask forbids streaming is not started; the library reports the restriction instead.
        if (!streamable)
        {
            UserDataAPI.oAFD(2);
            return;
        }
        // Starting a track lifts the play loop's pause, as OrcasApi.play() does, so a new play request plays after a pause.
        OrcasApi.play();
        ShadowUserDataAPI.addHistory(id, length());
        PlayQueueAPI.onWillPlayTrack(id);
        PlayQueueAPI.onTrackChanged(id, false);
    }

    @Implementation
    protected static boolean playNext()
    {
        synchronized (ShadowOrcasApi.class)
        {
            if (pos + 1 < order.size()) pos++;
            else if (repeat != 0 && !order.isEmpty()) pos = 0;
            else return false;
        }
        startTrack();
        return true;
    }

    @Implementation
    protected static boolean playPrevious(boolean reStart)
    {
        synchronized (ShadowOrcasApi.class)
        {
            if (order.isEmpty()) return false;
            if (pos > 0 && !(reStart && played > 3)) pos--;
        }
        startTrack();
        return true;
    }

    @Implementation
    protected static boolean playTrackOnPlayQueue(long trackId)
    {
        synchronized (ShadowOrcasApi.class)
        {
            int at = -1;
            for (int i = 0; i < order.size(); i++) if (id(queue.get(order.get(i))) == trackId) at = i;
            if (at < 0) return false;
            pos = at;
        }
        startTrack();
        return true;
    }

    /** Called on the play loop's thread when a track's audio has run out; false at the end of the queue. */
    static boolean advance()
    {
        synchronized (ShadowOrcasApi.class)
        {
            if (repeat == 2 && current() != null) played = 0;
            else if (pos + 1 < order.size()) pos++;
            else if (repeat == 1 && !order.isEmpty()) pos = 0;
            else
            {
                played = 0;
                publish();
                return false;
            }
        }
        startTrack();
        return true;
    }

    @Implementation
    protected static synchronized boolean toggleShuffle()
    {
        shuffle = !shuffle;
        if (current() != null) arrange(order.get(pos));
        publish();
        return shuffle;
    }

    @Implementation
    protected static synchronized int toggleRepeat()
    {
        repeat = (repeat + 1) % 3;
        publish();
        return repeat;
    }

    @Implementation
    protected static synchronized boolean shouldTogglePlay() { return current() != null; }

    @Implementation
    protected static synchronized boolean stopPlayer()
    {
        played = 0;
        publish();
        return true;
    }

    @Implementation
    protected static synchronized void scrubToPercent(float percentage)
    {
        if (current() == null) return;
        played = Math.max(0, Math.min(1, percentage)) * length();
        publish();
    }

    /** Answers through PlayQueueAPI's callbacks, in play order. */
    @Implementation
    protected static boolean retrievePlayQueue(int requestId)
    {
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (ShadowOrcasApi.class) { for (int i : order) items.add(queue.get(i)); }
        if (!PlayQueueAPI.onStarted(requestId)) return false;
        for (Map<String, Object> t : items)
        {
            ByteBuffer rec = Records.record(t);
            PlayQueueAPI.onNewEntry(requestId, rec, rec.limit());
        }
        PlayQueueAPI.onFinished(requestId);
        return true;
    }

    static synchronized Map<String, Object> current() { return pos >= 0 && pos < order.size() ? queue.get(order.get(pos)) : null; }

    static synchronized double length() { return current() == null ? 0 : ((Number) current().get("length")).doubleValue(); }

    private static long id(Map<String, Object> m) { return m == null || m.get("id") == null ? 0 : ((Number) m.get("id")).longValue(); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> ref(String key)
    {
        Object o = current() == null ? null : current().get(key);
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    /** Writes the player state where OrcasApi reads it. */
    static synchronized void publish()
    {
        if (state == null) return;
        Map<String, Object> t = current(), artist = ref("artist"), album = ref("album");
        state.putFloat(PLAYED, (float) played);
        state.putFloat(TOTAL, (float) length());
        state.putChar(DOWNLOAD, (char) (t == null ? 0 : 100));
        state.putLong(TRACK_ID, id(t));
        state.putLong(ARTIST_ID, id(artist));
        state.putLong(ALBUM_ID, id(album));
        state.putLong(CONTAINER_ID, containerId);
        state.putInt(CONTAINER_TYPE, containerType);
        state.putInt(QUEUE_SIZE, queue.size());
        state.putInt(TRACK_IDX, t == null ? -1 : order.get(pos));
        state.putInt(REPEAT, repeat);
        state.putChar(SHUFFLE, (char) (shuffle ? 1 : 0));
        state.putChar(IN_PLAY4U, (char) (inPlay4U ? 1 : 0));
        state.putChar(FROM_RECS, (char) (fromRecommendations ? 1 : 0));
        text(TITLE_LEN, TITLE, t == null ? null : t.get("title"));
        text(ARTIST_LEN, ARTIST, artist == null ? null : artist.get("name"));
        text(ALBUM_LEN, ALBUM, album == null ? null : album.get("title"));
    }

    private static void text(int lenAt, int at, Object value)
    {
        byte[] b = value == null ? new byte[0] : String.valueOf(value).getBytes(StandardCharsets.UTF_8);
        int n = Math.min(b.length, TEXT);
        for (int i = 0; i < n; i++) state.put(at + i, b[i]);
        state.putInt(lenAt, n);
    }
}
