// Stand-in: Robolectric shadow for UserDataAPI's natives; keeps favourites, follows, ratings, offline entries, history and settings, forwards favourites and user playlists to the server replacement, and reports through the Java callbacks.
package com.valvoria.stubs.natives;

import com.valvoria.common.services.music.UserDataAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(UserDataAPI.class)
public class ShadowUserDataAPI
{
    // Layout of the shared status buffer (little-endian, as UserDataAPI orders it).
    static final int TARGET_TYPE = 0, CONTAINER_TYPE = 2, GLOBAL_PROGRESS = 4, CONTAINER_PROGRESS = 6, TRACK_PROGRESS = 7, IS_WORKING = 8,
            IS_EDITION_ENABLED = 9, IS_VERIFYING = 10, CONTAINER_ID = 16, TRACK_ID = 24, SYSTEM_AVAILABLE = 32, USER_DEFINED = 40, USER_USED = 48,
            USED = 56, MAX_USABLE = 64, TOTAL_REQUIRED = 72, LAST_PRIORITY = 80, TRACK_FILE_SIZE = 88;
    private static final int TRACK = 2, ALL = 11, AUTOCACHE_TRACK = 18;

    private static ByteBuffer status;
    private static final Set<String> favourites = ConcurrentHashMap.newKeySet(), followed = ConcurrentHashMap.newKeySet();
    /** "type:id" to +1 (liked) or the dislike reason as a negative number. */
    private static final Map<String, Integer> ratings = new ConcurrentHashMap<>();
    /** Offline ("on the go") entries: "type:id" to their container "type:id" (themselves when added whole). */
    private static final Map<String, String> offline = new ConcurrentHashMap<>();
    /** History: {trackId, epoch seconds}, oldest first. */
    private static final List<long[]> history = new ArrayList<>();
    private static final Set<Integer> cancelled = ConcurrentHashMap.newKeySet();
    /** Edits reach the server one at a time, in the order they were made. */
    private static final ExecutorService EDITS = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "native-stand-in-edits"); t.setDaemon(true); return t; });
    private static long userDefinedSpace, requiredSpace;
    /** Offline entries are fetched one at a time, in the order they were added; a quarter of a track takes STEP_MS. */
    private static final ExecutorService SYNC = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "native-stand-in-sync"); t.setDaemon(true); return t; });
    private static final long STEP_MS = 250;
    /** Tracks fetched for offline entries, and tracks cached automatically as they streamed (oldest first) with the bytes each takes. */
    private static final Set<Long> synced = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Long> autoCached = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<Long, Long>());
    private static volatile String syncContainer = "", syncTrack = "";
    /** Bytes that the tracks fetched for each offline entry take, by entry. */
    private static final Map<String, Long> entryBytes = new ConcurrentHashMap<>();

    @Implementation
    protected static boolean nativeConstruct(String clientId, String clientSecret, String language, String brand, String country, String uuid, Object o, int n)
    {
        if (!(o instanceof ByteBuffer) || n < TRACK_FILE_SIZE + 8) return false;
        synchronized (ShadowUserDataAPI.class)
        {
            status = (ByteBuffer) o;
            favourites.clear();
            followed.clear();
            ratings.clear();
            offline.clear();
            history.clear();
            synced.clear();
            autoCached.clear();
            entryBytes.clear();
            Records.settings.put("client", clientId + "|" + brand + "|" + language + "|" + country + "|" + uuid);
            status.putShort(TARGET_TYPE, (short) -1);
            status.putShort(CONTAINER_TYPE, (short) -1);
            publish();
        }
        return true;
    }

    @Implementation protected static int nativeOffsetOfTargetObjectType() { return TARGET_TYPE; }
    @Implementation protected static int nativeOffsetOfContainerType() { return CONTAINER_TYPE; }
    @Implementation protected static int nativeOffsetOfGlobalProgressValue() { return GLOBAL_PROGRESS; }
    @Implementation protected static int nativeOffsetOfContainerProgress() { return CONTAINER_PROGRESS; }
    @Implementation protected static int nativeOffsetOfTrackProgress() { return TRACK_PROGRESS; }
    @Implementation protected static int nativeOffsetOfIsWorking() { return IS_WORKING; }
    @Implementation protected static int nativeOffsetOfIsEditionEnabled() { return IS_EDITION_ENABLED; }
    @Implementation protected static int nativeOffsetOfIsVerifying() { return IS_VERIFYING; }
    @Implementation protected static int nativeOffsetOfContainerId() { return CONTAINER_ID; }
    @Implementation protected static int nativeOffsetOfTrackId() { return TRACK_ID; }
    @Implementation protected static int nativeOffsetOfSystemAvailableSpaceForOfflineContent() { return SYSTEM_AVAILABLE; }
    @Implementation protected static int nativeOffsetOfUserDefinedSpaceForOfflineContent() { return USER_DEFINED; }
    @Implementation protected static int nativeOffsetOfUserUsedSpaceForOfflineContent() { return USER_USED; }
    @Implementation protected static int nativeOffsetOfUsedSpaceForOfflineContent() { return USED; }
    @Implementation protected static int nativeOffsetOfMaxUsableSpaceForOfflineContent() { return MAX_USABLE; }
    @Implementation protected static int nativeOffsetOfTotalRequiredSpaceForCurrentAudioQuality() { return TOTAL_REQUIRED; }
    @Implementation protected static int nativeOffsetOfLastDownloadableItemPriority() { return LAST_PRIORITY; }
    @Implementation protected static int nativeOffsetOfTrackFileSize() { return TRACK_FILE_SIZE; }

    /** Space figures; the user's offline entries use what was fetched for them, and all offline content adds the automatic cache. */
    private static synchronized void publish()
    {
        if (status == null) return;
        long user = 0, cached = 0;
        for (long b : entryBytes.values()) user += b;
        synchronized (autoCached) { for (long b : autoCached.values()) cached += b; }
        status.putLong(USER_USED, user);
        status.putLong(USED, user + cached);
        long free = new File(System.getProperty("java.io.tmpdir")).getUsableSpace();
        status.putLong(SYSTEM_AVAILABLE, free);
        status.putLong(USER_DEFINED, userDefinedSpace);
        status.putLong(MAX_USABLE, userDefinedSpace > 0 ? Math.min(free, userDefinedSpace) : free);
        status.putLong(TOTAL_REQUIRED, requiredSpace);
    }

    private static String key(int type, long id) { return type + ":" + id; }

    /** Bytes a track of the given length takes at the audio quality set: 320 kbit/s high, 128 kbit/s otherwise (the server's file sizes). */
    private static long bytes(Object seconds) { return (long) (((Number) seconds).doubleValue() * (Boolean.TRUE.equals(Records.settings.get("highQualityAudio")) ? 40000 : 16000)); }

    // ---- favourites, follows, ratings ----------------------------------------------------------

    @Implementation
    protected static boolean nativeAddToFavourites(int type, long id, long favouriteId)
    {
        if (!favourites.add(key(type, id))) return false;
        EDITS.execute(() -> UserDataAPI.onFavouriteAddOperationFinished(type, id, syncFavourite("add", type, id)));
        return true;
    }

    @Implementation
    protected static boolean nativeRemoveFromFavourites(int type, long id, long favouriteId)
    {
        if (!favourites.remove(key(type, id))) return false;
        EDITS.execute(() -> UserDataAPI.onFavouriteRemoveOperationFinished(type, id, syncFavourite("remove", type, id)));
        return true;
    }

    @Implementation
    protected static boolean nativeIsFavourite(int type, long id) { return favourites.contains(key(type, id)); }

    /** Sends a favourite change to the server; without a session it stays local and counts as done. */
    private static boolean syncFavourite(String action, int type, long id)
    {
        if (Records.userId == null) return true;
        return edit("favourites", "action", action, "kind", Records.KINDS[type], "id", id) != null;
    }

    /** Loads the user's favourites from the server after a new session, as the library syncs them. */
    static void syncFavourites()
    {
        String uid = Records.userId;
        if (uid == null) return;
        Records.WORKER.execute(() -> {
            boolean ok = true;
            for (int type : new int[] { 0, 1, 2, 5 })
            {
                try { for (Map<String, Object> m : Records.items(Records.get("users/" + uid + "/" + Records.KINDS[type] + ".fav"))) if (m.get("id") != null) favourites.add(key(type, ((Number) m.get("id")).longValue())); }
                catch (IOException | RuntimeException e) { ok = false; }
            }
            UserDataAPI.onSyncFavouritesOperationFinished(ok, false);
        });
    }

    @Implementation
    protected static boolean nativeFollow(int type, long id)
    {
        boolean done = followed.add(key(type, id));
        Records.WORKER.execute(() -> UserDataAPI.onFollowOperationFinished(type, id, done));
        return true;
    }

    @Implementation
    protected static boolean nativeUnfollow(int type, long id)
    {
        boolean done = followed.remove(key(type, id));
        Records.WORKER.execute(() -> UserDataAPI.onUnfollowOperationFinished(type, id, done));
        return true;
    }

    @Implementation
    protected static boolean nativeIsFollowed(int type, long id) { return followed.contains(key(type, id)); }

    @Implementation
    protected static boolean nativeLike(int type, long id)
    {
        ratings.put(key(type, id), 1);
        return true;
    }

    @Implementation
    protected static boolean nativeUnlike(int type, long id) { return ratings.remove(key(type, id), 1); }

    @Implementation
    protected static boolean nativeDislike(int type, long id, int reason)
    {
        ratings.put(key(type, id), -1 - Math.max(0, reason));
        return true;
    }

    @Implementation
    protected static boolean nativeIsDisliked(int type, long id, int reason)
    {
        Integer r = ratings.get(key(type, id));
        return r != null && r < 0;
    }

    // ---- user playlists (kept by the server) ---------------------------------------------------

    @Implementation
    protected static boolean nativeAddToNewUserPlaylist(String name, String description, int type, long id)
    {
        if (Records.userId == null || name == null) return false;
        EDITS.execute(() -> UserDataAPI.onUserPlaylistsAddOperationFinished(type, id,
                edit("playlists", "action", "create", "name", name, "description", description, "kind", Records.KINDS[type], "id", id) != null));
        return true;
    }

    @Implementation
    protected static boolean nativeAddToUserPlaylist(long playlist, int type, long id)
    {
        if (Records.userId == null) return false;
        EDITS.execute(() -> UserDataAPI.onUserPlaylistsAddOperationFinished(type, id,
                edit("playlists", "action", "add", "playlist", playlist, "kind", Records.KINDS[type], "id", id) != null));
        return true;
    }

    @Implementation
    protected static boolean nativeRemoveTracksFromUserPlaylist(long playlist, long[] trackIds)
    {
        if (Records.userId == null || trackIds == null) return false;
        List<Object> ids = new ArrayList<>();
        for (long t : trackIds) ids.add(t);
        EDITS.execute(() -> UserDataAPI.onUserPlaylistsRemoveOperationFinished(TRACK, ids.isEmpty() ? 0 : (Long) ids.get(0),
                edit("playlists", "action", "remove", "playlist", playlist, "positions", ids) != null));
        return true;
    }

    @Implementation
    protected static boolean nativeMoveTrackWithinUserPlaylist(long playlist, long from, long to)
    {
        if (Records.userId == null) return false;
        EDITS.execute(() -> UserDataAPI.onUserPlaylistsMoveOperationFinished(1, playlist,
                edit("playlists", "action", "move", "playlist", playlist, "from", from, "to", to) != null));
        return true;
    }

    @Implementation
    protected static boolean nativeDeleteUserPlaylist(long playlist)
    {
        if (Records.userId == null) return false;
        EDITS.execute(() -> UserDataAPI.onUserPlaylistsRemoveOperationFinished(1, playlist,
                edit("playlists", "action", "delete", "playlist", playlist) != null));
        return true;
    }

    /** POSTs a user-data edit with the session; the answer, or null when the server refused it. */
    private static Map<String, Object> edit(String what, Object... kv)
    {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("session_id", Records.sessionId);
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        try
        {
            Object r = Records.post("users/" + Records.userId + "/" + what, body);
            @SuppressWarnings("unchecked")
            Map<String, Object> m = r instanceof Map ? (Map<String, Object>) r : null;
            return m != null && Boolean.TRUE.equals(m.get("success")) ? m : null;
        }
        catch (IOException | RuntimeException e) { return null; }
    }

    // ---- offline entries -----------------------------------------------------------------------

    /** An item whose permission mask forbids downloading is refused, and the library reports the restriction (NO_OFFLINE). */
    @Implementation
    protected static boolean nativeAddToOnTheGo(int type, long id, long containerId)
    {
        try
        {
            for (Map<String, Object> m : Records.items(Records.get(Records.KINDS[type] + "/" + id + "/info.v3")))
                if (!Records.permits(m, Records.DOWNLOAD))
                {
                    Records.WORKER.execute(() -> UserDataAPI.oAFD(8));
                    return false;
                }
        }
        catch (IOException | RuntimeException e) { return false; }
        boolean done = offline.put(key(type, id), containerId != 0 ? containerKey(type, id, containerId) : key(type, id)) == null;
        Records.WORKER.execute(() -> UserDataAPI.onOnTheGoAddOperationFinished(type, id, done));
        if (done) SYNC.execute(() -> sync(type, id));
        return true;
    }

    @Implementation
    protected static boolean nativeRemoveFromOnTheGo(int type, long id, long containerId)
    {
        boolean done = offline.remove(key(type, id)) != null;
        entryBytes.remove(key(type, id));
        publish();
        Records.WORKER.execute(() -> UserDataAPI.onOnTheGoRemoveOperationFinished(type, id, done));
        return true;
    }

    /** A track's container is not known from its id alone; it is recorded as an album track. */
    private static String containerKey(int type, long id, long containerId) { return key(type == TRACK ? 0 : type, containerId); }

    @Implementation protected static boolean nativeIsOnTheGo(int type, long id) { return offline.containsKey(key(type, id)); }

    /** Entries are streamed from the server, so every offline entry is ready as soon as it is listed; so are the tracks fetched or cached. */
    @Implementation protected static boolean nativeIsReadyForOfflinePlay(int type, long id) { return offline.containsKey(key(type, id)) || type == TRACK && (synced.contains(id) || autoCached.containsKey(id)); }
    @Implementation protected static boolean nativeOfflineIsCompleted(int type, long id) { return offline.containsKey(key(type, id)); }
    @Implementation protected static boolean nativeOfflineIsVerifying(int type, long id) { return false; }
    @Implementation protected static int nativeGetTotalOfflineEntries() { return offline.size(); }
    @Implementation protected static String nativeGetOfflineCurrentContainerName() { return syncContainer; }
    @Implementation protected static String nativeGetOfflineCurrentTrackName() { return syncTrack; }

    /** Fetches an offline entry's tracks a quarter at a time, writing what is fetched where UserDataAPI reads the sync status, then reports the entry downloaded. */
    private static void sync(int type, long id)
    {
        boolean ok = true;
        try
        {
            List<Map<String, Object>> tracks = Records.tracksOf(type, id, id);
            List<Map<String, Object>> info = type == TRACK ? tracks : Records.items(Records.get(Records.KINDS[type] + "/" + id + "/info.v3"));
            Object container = info.isEmpty() ? null : type == TRACK ? ((Map<?, ?>) info.get(0).get("album")).get("title") : info.get(0).containsKey("title") ? info.get(0).get("title") : info.get(0).get("name");
            for (int i = 0; i < tracks.size() && offline.containsKey(key(type, id)); i++)
            {
                long track = ((Number) tracks.get(i).get("id")).longValue();
                syncContainer = String.valueOf(container);
                syncTrack = String.valueOf(tracks.get(i).get("title"));
                for (int quarter = 1; quarter <= 4 && offline.containsKey(key(type, id)); quarter++)
                {
                    synchronized (ShadowUserDataAPI.class)
                    {
                        int progress = (i * 100 + quarter * 25) / tracks.size();
                        status.putShort(TARGET_TYPE, (short) type);
                        status.putShort(CONTAINER_TYPE, (short) type);
                        status.putLong(CONTAINER_ID, id);
                        status.putLong(TRACK_ID, track);
                        status.put(TRACK_PROGRESS, (byte) (quarter * 25));
                        status.put(CONTAINER_PROGRESS, (byte) progress);
                        status.putShort(GLOBAL_PROGRESS, (short) progress);
                        status.put(IS_WORKING, (byte) 1);
                    }
                    Thread.sleep(STEP_MS);
                }
                synced.add(track);
                if (offline.containsKey(key(type, id))) entryBytes.merge(key(type, id), bytes(tracks.get(i).get("length")), Long::sum);
                publish();
            }
        }
        catch (IOException | RuntimeException | InterruptedException e) { ok = false; }
        synchronized (ShadowUserDataAPI.class)
        {
            syncContainer = syncTrack = "";
            status.put(IS_WORKING, (byte) 0);
            status.putShort(TARGET_TYPE, (short) -1);
            status.putShort(CONTAINER_TYPE, (short) -1);
            status.putLong(CONTAINER_ID, 0);
            status.putLong(TRACK_ID, 0);
        }
        UserDataAPI.onOnTheGoDownloadOperationFinished(type, id, ok);
    }

    /** Tracks with an offline entry of their own: those added alone and those cached as they streamed. */
    static List<Long> offlineTrackIds()
    {
        List<Long> ids = new ArrayList<>();
        for (String k : offline.keySet()) if (k.startsWith(TRACK + ":")) ids.add(Long.valueOf(k.substring(2)));
        synchronized (autoCached) { for (long t : autoCached.keySet()) if (!ids.contains(t)) ids.add(t); }
        return ids;
    }

    /** Edits come as parallel (type, id, subId) arrays ended by a 0 id, the entries removed and then the entries kept (in their new order); a track is its container's type and id with the track as subId. */
    @Implementation
    protected static boolean nativeOfflineEdit(int[] removeTypes, long[] removeIds, long[] removeSubs, int[] keptTypes, long[] keptIds, long[] keptSubs)
    {
        for (int i = 0; removeIds != null && i < removeIds.length && removeIds[i] != 0; i++)
            nativeRemoveFromOnTheGo(removeSubs[i] != 0 ? TRACK : removeTypes[i], removeSubs[i] != 0 ? removeSubs[i] : removeIds[i], removeSubs[i] != 0 ? removeIds[i] : 0);
        return true;
    }

    /** {entries, tracks, bytes} for the given entries, from the tracks' file sizes on the server. */
    @Implementation
    protected static long[] nativeOfflineCalculate(int[] types, long[] ids, long[] subs)
    {
        long entries = 0, tracks = 0, bytes = 0;
        for (int i = 0; ids != null && i < ids.length && ids[i] != 0; i++, entries++)
        {
            try
            {
                for (Map<String, Object> t : Records.tracksOf(subs[i] != 0 ? TRACK : types[i], ids[i], subs[i]))
                {
                    tracks++;
                    bytes += t.get("file_size") instanceof Number ? ((Number) t.get("file_size")).longValue() : 0;
                }
            }
            catch (IOException | RuntimeException e) { return null; }
        }
        synchronized (ShadowUserDataAPI.class) { requiredSpace = bytes; publish(); }
        return new long[] { entries, tracks, bytes };
    }

    // ---- lists answered through onGetStarted / onGetDataReceived / onGetCompleted ---------------

    @Implementation
    protected static boolean nativeGetOfflineObjects(int reqId, int type)
    {
        List<String> keys = new ArrayList<>();
        if (type == AUTOCACHE_TRACK) synchronized (autoCached) { for (long t : autoCached.keySet()) if (!offline.containsKey(key(TRACK, t)) && !synced.contains(t)) keys.add(key(TRACK, t)); }
        else for (String k : offline.keySet()) if (type == ALL || k.startsWith(type + ":")) keys.add(k);
        return answer(reqId, () -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String k : keys)
            {
                int t = Integer.parseInt(k.substring(0, k.indexOf(':')));
                long id = Long.parseLong(k.substring(k.indexOf(':') + 1));
                for (Map<String, Object> m : Records.items(Records.get(Records.KINDS[t] + "/" + id + "/info.v3")))
                {
                    m.put("offline_entry", type == AUTOCACHE_TRACK ? offlineEntry(AUTOCACHE_TRACK, id, k) : offlineEntry(t, id, offline.get(k)));
                    l.add(m);
                }
            }
            return l;
        });
    }

    private static Map<String, Object> offlineEntry(int type, long id, String container)
    {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("type", "offline_entry");
        e.put("item_id", id);
        e.put("item_type", type);
        e.put("container_type", Integer.parseInt(container.substring(0, container.indexOf(':'))));
        e.put("container_id", Long.parseLong(container.substring(container.indexOf(':') + 1)));
        e.put("verified", true);
        e.put("ready", true);
        return e;
    }

    @Implementation
    protected static boolean nativeGetOfflineTracks(int reqId, int type, long containerId)
    {
        return answer(reqId, () -> Records.tracksOf(type, containerId, containerId));
    }

    @Implementation
    protected static boolean nativeGetHistoryEntries(int reqId)
    {
        List<long[]> entries;
        synchronized (history) { entries = new ArrayList<>(history); }
        return answer(reqId, () -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String day = null;
            for (int i = entries.size() - 1; i >= 0; i--)
            {
                // Each day's entries follow a SECTION entry that carries the day.
                String d = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(entries.get(i)[1] * 1000));
                if (!d.equals(day))
                {
                    day = d;
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("type", "history_entry");
                    s.put("timestamp", (int) entries.get(i)[1]);
                    s.put("entry_type", 1);
                    l.add(s);
                }
                for (Map<String, Object> t : Records.tracksOf(TRACK, 0, entries.get(i)[0]))
                {
                    Map<String, Object> h = new LinkedHashMap<>();
                    h.put("type", "history_entry");
                    h.put("timestamp", (int) entries.get(i)[1]);
                    h.put("entry_type", 0);
                    h.put("track", t);
                    l.add(h);
                }
            }
            return l;
        });
    }

    interface Lister { List<Map<String, Object>> list() throws IOException; }

    private static boolean answer(int reqId, Lister lister)
    {
        cancelled.remove(reqId);
        Records.WORKER.execute(() -> {
            if (!UserDataAPI.onGetStarted(reqId)) return;
            try
            {
                for (Map<String, Object> m : lister.list())
                {
                    if (cancelled.contains(reqId)) break;
                    ByteBuffer rec = Records.record(m);
                    UserDataAPI.onGetDataReceived(reqId, rec, rec.limit());
                }
            }
            catch (IOException | RuntimeException ignored)
            {
            }
            UserDataAPI.onGetCompleted(reqId);
        });
        return true;
    }

    @Implementation
    protected static boolean nativeCancel(int reqId) { return cancelled.add(reqId); }

    // ---- history ---------------------------------------------------------------------------------

    static void addHistory(long trackId, double seconds)
    {
        synchronized (history) { history.add(new long[] { trackId, System.currentTimeMillis() / 1000 }); }
        // A streamed track stays in the automatic cache.
        autoCached.putIfAbsent(trackId, bytes(seconds));
        publish();
    }

    static List<Long> historyTrackIds()
    {
        List<Long> ids = new ArrayList<>();
        synchronized (history) { for (long[] h : history) if (!ids.contains(h[0])) ids.add(h[0]); }
        return ids;
    }

    /** Deletes the listed (track, timestamp) entries; the arrays end with a 0 track id. */
    @Implementation
    protected static boolean nativeHistoryEdit(long[] trackIds, int[] timestamps)
    {
        if (trackIds == null || timestamps == null) return false;
        synchronized (history)
        {
            for (int i = 0; i < trackIds.length && trackIds[i] != 0; i++)
            {
                final int at = i;
                history.removeIf(h -> h[0] == trackIds[at] && h[1] == timestamps[at]);
            }
        }
        return true;
    }

    // ---- settings --------------------------------------------------------------------------------

    @Implementation
    protected static synchronized boolean nativeSetOnTheGoEditionEnabled(boolean enabled)
    {
        Records.settings.put("onTheGoEdition", enabled);
        if (status != null) status.put(IS_EDITION_ENABLED, (byte) (enabled ? 1 : 0));
        return true;
    }

    @Implementation
    protected static synchronized boolean nativeSetUserDefinedSpaceForOfflineContent(long bytes)
    {
        userDefinedSpace = bytes;
        publish();
        return true;
    }

    @Implementation protected static boolean nativeSetHistoryEditionEnabled(boolean b) { Records.settings.put("historyEdition", b); return true; }
    @Implementation protected static boolean nativeSetUsingMobileNetworks(boolean b) { Records.settings.put("usingMobileNetworks", b); return true; }
    @Implementation protected static boolean nativeSetMobileOfflineDownloadsEnabled(boolean b) { Records.settings.put("mobileOfflineDownloads", b); return true; }
    /** The library reports the new quality back as applied (second flag), as UserDataAPI.onAudioQualityChanged expects. */
    @Implementation protected static boolean nativeChangeUserSessionAudioQuality(boolean b) { Records.settings.put("highQualityAudio", b); Records.WORKER.execute(() -> UserDataAPI.onAudioQualityChanged(b, true)); return true; }
    @Implementation protected static boolean nativeSetMaxDownloadSpeeds(int a, int b) { Records.settings.put("offlineSpeeds", new int[] { a, b }); return true; }
    @Implementation protected static void nativeSetOnfflineCoverSizes(short[] sizes, short n) { Records.settings.put("coverSizes", java.util.Arrays.copyOf(sizes, n)); }
    @Implementation protected static boolean nativeSetUserProxy(boolean on, String host, String user, int port) { Records.settings.put("proxy", on + "|" + host + "|" + user + "|" + port); return true; }
    @Implementation protected static boolean nativeSetupOfflineAndAutoCache() { Records.settings.put("offlineSetUp", true); return true; }
    @Implementation protected static boolean nativeRequestAppStrategyUpdate() { Records.settings.put("strategyRequestedAt", System.currentTimeMillis()); return true; }

    @Implementation
    protected static boolean nativeReportVideoPlay(long id, int seconds)
    {
        if (Records.userId == null) return false;
        Records.settings.put("videoPlay:" + id, seconds);
        return true;
    }
}
