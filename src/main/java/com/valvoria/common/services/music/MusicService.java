/*
 * Static front end for the music features. Each public method either forwards to the playback
 * engine (OrcasApi, PlayQueueAPI), the offline user-data layer (UserDataFacade) or the catalog
 * cache (CatalogAPIFacade), or posts account requests through one shared task dispatcher. Catalog
 * requests are keyed by URLs that buildRequestUrl derives from a template, the tribe settings and
 * the device language. After an edit, the same key is rebuilt to flush the stale cache entry. A
 * single private instance holds the user and session ids set by setSession, and the static
 * initializer registers it as delegate with the native-facing layers, whose packets come back
 * through parseObject. Many entry points catch every Exception and OutOfMemoryError and report
 * failure as false or null instead of throwing.
 */
package com.valvoria.common.services.music;

import com.valvoria.common.services.music.config.TrackInfo;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.OrcasApi;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.util.HashUtils;
import com.facebook.model.GraphUser;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public final class MusicService implements MusicServiceDelegate {

    /**
     * Receives onComplete from onServerError. While it is null, invalid-session responses
     * are silently dropped.
     */
    private TaskCompletion listener = null;

    /**
     * Like the other one-line setters here, it returns whatever UserDataFacade reports and keeps
     * no state in this class.
     */
    public static final boolean setMobileDownloadsAllowed(boolean enabled) {
        return UserDataFacade.setMobileOfflineDownloadsEnabled(enabled);
    }

    public static final boolean setOnTheGoEditionEnabled(boolean enabled) {
        return UserDataFacade.setOnTheGoEditionEnabled(enabled);
    }

    public static final void setHighQualityAudio(boolean enabled) {
        UserDataFacade.setHighQualityAudio(enabled);
    }

    public static final boolean setMobileNetwork(boolean enabled) {
        return UserDataFacade.setUsingMobileNetworks(enabled);
    }

    /**
     * The offline status getters below query UserDataFacade on every call and cache nothing here;
     * the short and byte widths are the facade's own return types.
     */
    public static final short getOfflineGlobalProgress() {
        return UserDataFacade.getGlobalProgressValue();
    }

    public static final byte getOfflineTrackProgress() {
        return UserDataFacade.getTrackProgress();
    }

    public static final byte getOfflineContainerProgress() {
        return UserDataFacade.getContainerProgress();
    }

    public static final long getOfflineContainerId() {
        return UserDataFacade.getContainerId();
    }

    public static final boolean isOfflineWorking() {
        return UserDataFacade.isWorking();
    }

    public static final boolean isVerifying() {
        return UserDataFacade.isVerifying();
    }

    /**
     * The playback queries and commands that follow go straight to OrcasApi and return its result
     * unchanged, except where noted.
     */
    public static final boolean isPlaying() {
        return OrcasApi.isPlaying();
    }

    public static final boolean isPlayingForYou() {
        return OrcasApi.isPlayingFromRecommendations();
    }

    public static final long getCurrentTrackId() {
        return OrcasApi.getCurrentTrackId();
    }

    /**
     * The queue counts as active whenever it holds at least one entry, even while playback is
     * paused.
     */
    public static final boolean isActive() {
        return OrcasApi.getQueueSize() > 0;
    }

    public static final boolean play() {
        return OrcasApi.play();
    }

    /**
     * When recommendations are playing and the current index is the last one, e.g. queue size 5
     * and index 4, the end is reported through PlayQueueAPI.onFinishedPlay and true is returned
     * without asking OrcasApi for a next track. An empty queue (size 0) skips this branch.
     */
    public static final boolean playNext() {
        if (OrcasApi.isPlayingFromRecommendations()) {
            int n = OrcasApi.getQueueSize();
            if ((0 < n && n == OrcasApi.getCurrentTrackIdx() + 1)) {
                PlayQueueAPI.onFinishedPlay();
                return true;
            }
        }
        return OrcasApi.playNext();
    }

    public static final boolean playPrevious() {
        return OrcasApi.playPrevious(true);
    }

    public static final boolean pause() {
        // Toggles only while playing, so pause never resumes playback; when nothing plays it makes
        // no call and returns true.
        return OrcasApi.isPlaying() ? OrcasApi.togglePlay() : true;
    }

    public static final boolean toggleShuffle() {
        return OrcasApi.toggleShuffle();
    }

    public static final int cycleRepeatMode() {
        return OrcasApi.toggleRepeat();
    }

    public static final boolean stop() {
        return OrcasApi.stop();
    }

    public static final boolean togglePlayback() {
        return OrcasApi.togglePlay();
    }

    public static final int getQueueSize() {
        return OrcasApi.getQueueSize();
    }

    public static final int getQueueIndex() {
        return OrcasApi.getCurrentTrackIdx();
    }

    /**
     * Starts a track by id inside the existing play queue, unlike the playTrack overload that
     * builds a queue from a source URI.
     */
    public static final boolean playTrack(long trackId) {
        return OrcasApi.playTrackOnPlayQueue(trackId);
    }

    public static final boolean clearCache() {
        return OrcasApi.clearCache();
    }

    public static final long getOfflineTrackId() {
        return UserDataFacade.getTrackId();
    }

    public static final void loadResources() {
        CatalogAPI.nativeLoadResources(false);
    }

    public static final void requestStrategyUpdate() {
        UserDataFacade.requestStrategyUpdate();
    }

    /**
     * Drops the cached list of the user's own playlists. The key must be built with the same
     * template and useBase flag as requestPlaylists, or the flush misses the cached entry. Any
     * failure, including a null instance id, yields false.
     */
    private static boolean invalidateUserPlaylists() {
        try {
            return CatalogAPIFacade.flushCache(buildRequestUrl("users/%s/playlists%s", instance.userId, true));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * With an alternate host set, returns its base URL plus a slash; otherwise returns an empty
     * string, which leaves generated URLs and cache keys relative.
     */
    private static String getServerUrlPrefix() {
        return ((AppPreferences.shared.music.settings.isAlternateHost()) ? AppPreferences.shared.music.settings.getAlternateBaseUrl() + "/" : "");
    }

    /**
     * Returns null, not an exception, for a null banner or a null or empty id; otherwise the
     * result is the prefix plus banners/<id>/wide_image.
     */
    public static final String getBannerImageUrl(Banner banner) {
        try {
            if (banner == null || banner.getId() == null || banner.getId().length() == 0) {
                throw new IllegalArgumentException("Invalid id!");
            }
            return String.format("%sbanners/%s/wide_image", getServerUrlPrefix(), banner.getId());
        } catch (OutOfMemoryError | Exception e) {
        }
        return null;
    }

    /**
     * Index -1 makes getObjectUrl leave out the index segment, and the videoclips flag is off, so
     * an album gives <prefix>albums/<id>.
     */
    public static final String getWideImageUrl(MusicObject object) {
        return getObjectUrl(object, -1, false);
    }

    /**
     * A non-negative idx becomes the last path segment, e.g. idx 2 on album 12 gives
     * <prefix>albums/12/2.
     */
    public static final String getWideImageUrl(MusicObject object, int idx) {
        return getObjectUrl(object, idx, false);
    }

    /**
     * Maps the object to a path segment and an id, then formats <prefix><segment>/<id> with
     * optional videoclips and index parts. Any failure yields null: a null object, an unmapped
     * type, or a null id or one equal to "0".
     */
    public static final String getObjectUrl(MusicObject object, int idx, boolean videoclips) {
        try {
            String url;
            String id;
            // Because type starts as INVALID_OBJECT_TYPE, a banner whose content type reaches the
            // default branch leaves url null and ends in the throw below.
            MusicObject$MusicObjectType type = MusicObject$MusicObjectType.INVALID_OBJECT_TYPE;
            if (object.getMusicObjectType() == MusicObject$MusicObjectType.BANNER) {
                // A banner is addressed through the content it points to, not through its own id.
                id = ((Banner) object).getContentId();
                switch (((Banner) object).getContentType()) {
                    case ALBUM:
                        type = MusicObject$MusicObjectType.ALBUM;
                        break;
                    case ARTIST:
                        type = MusicObject$MusicObjectType.ARTIST;
                        break;
                    case CHANNEL:
                        type = MusicObject$MusicObjectType.CHANNEL;
                        break;
                    case GENRE:
                        type = MusicObject$MusicObjectType.GENRE;
                        break;
                    case PLAYLIST:
                        type = MusicObject$MusicObjectType.PLAYLIST;
                        break;
                    case TRACK:
                        type = MusicObject$MusicObjectType.TRACK;
                        break;
                    default:
                        break;
                }
            } else {
                id = object.getId();
                type = object.getMusicObjectType();
            }
            if (type == MusicObject$MusicObjectType.ALBUM) {
                url = "albums";
            } else if (type == MusicObject$MusicObjectType.PLAYLIST) {
                url = "playlists";
            } else if (type == MusicObject$MusicObjectType.TRACK) {
                // Only a banner pointing at a track uses the tracks segment. A real Track is
                // addressed by its album's id under albums, so a track resolves to its album's
                // URL.
                if (object.getMusicObjectType() == MusicObject$MusicObjectType.BANNER) {
                    url = "tracks";
                } else {
                    id = ((Track) object).getAlbum().getId();
                    url = "albums";
                }
            } else if (type == MusicObject$MusicObjectType.ARTIST) {
                url = "artists";
            } else if (type == MusicObject$MusicObjectType.CHANNEL) {
                url = "channels";
            } else if (type == MusicObject$MusicObjectType.GENRE) {
                url = "genres";
            } else {
                url = null;
            }
            // An id equal to "0" (compared ignoring case) is treated as not yet loaded, the same
            // as a null id.
            if (url == null || id == null || id.equalsIgnoreCase(String.valueOf(0L))) {
                throw new IllegalArgumentException(String.format("Not ready for '%s'!", object.getMusicObjectType().name()));
            }
            // With idx set, e.g. album 12 and idx 3, the result is <prefix>albums/12/3, or
            // <prefix>albums/12/videoclips/3 when videoclips is true. Locale.ENGLISH keeps the
            // index in ASCII digits.
            if (idx >= 0) {
                return String.format(Locale.ENGLISH, "%s%s/%s/%s%d", getServerUrlPrefix(), url, id, (videoclips) ? "videoclips/" : "", idx);
            }
            // Without an index the videoclips part becomes a trailing /videoclips, e.g.
            // <prefix>artists/9/videoclips.
            return String.format(Locale.ENGLISH, "%s%s/%s%s", getServerUrlPrefix(), url, id, (videoclips) ? "/videoclips" : "");
        } catch (OutOfMemoryError | Exception e) {
        }
        return null;
    }

    /**
     * Returns null unless isLoggedIn holds. The play-video base is joined directly to the session
     * id, e.g. base B, session s1 and video v7 give Bs1/v7/play_video, so B supplies its own
     * trailing separator.
     */
    public static final String getVideoPlayUrl(String videoId) {
        if (!isLoggedIn()) return null;
        return String.format("%s%s/%s/play_video", Application.getInstance().getPlayVideoBaseUrl(), instance.sessionId, videoId);
    }

    /**
     * Only channels and artists are accepted; any other type, or a null object, yields null.
     * Unlike getObjectUrl, the id is inserted as is, with no check for null or "0".
     */
    public static final String getChannelOrArtistImageUrl(MusicObject object) {
        try {
            String url;
            if (object.getMusicObjectType() == MusicObject$MusicObjectType.CHANNEL) {
                url = "channels";
            } else if (object.getMusicObjectType() == MusicObject$MusicObjectType.ARTIST) {
                url = "artists";
            } else {
                url = null;
            }
            if (url == null) {
                throw new IllegalArgumentException(String.format("Not ready for '%s'!", object.getMusicObjectType().name()));
            }
            return String.format("%s%s/%s/wide_image", getServerUrlPrefix(), url, object.getId());
        } catch (OutOfMemoryError | Exception e) {
        }
        return null;
    }

    /**
     * Builds the request URL that doubles as the catalog cache key. The template's first %s gets
     * itemId, or an empty string when it is null, and a second %s gets an empty string. That way
     * item-less templates such as hot/albums%s and id templates such as users/%s/playlists%s both
     * end cleanly. Code that later flushes an entry must rebuild it with the same template, item
     * id and useBase flag.
     */
    private static String buildRequestUrl(String uri, String itemId, boolean useBase) {
        int platformId = AppPreferences.app.tribe.getTribeId();
        boolean isCatalog = AppPreferences.app.tribe.hasTribe();
        // refreshMode runs before isMultiLanguage is read below, so any change it makes to the
        // tribe settings is seen there.
        if (platformId != 0) {
            AppPreferences.app.tribe.refreshMode();
        }
        boolean multi = AppPreferences.app.tribe.isMultiLanguage();
        boolean check = !AppPreferences.localization.isLocaleOverridden();
        String url = ((useBase) ? getServerUrlPrefix() : "");
        // While a tribe is set, only the hot, genre list, genre tracks and channel list templates
        // are placed under the tribe id. The test is a substring match on the raw template, so
        // genres/%s/tracks%s, with an id between genres and tracks, does not match.
        if (isCatalog && (uri.contains("hot/")
                || uri.contains("genres/list")
                || uri.contains("genres/tracks")
                || uri.contains("channels/list"))) {
            // Example with tribe id 7, no alternate host and language en: hot/albums%s becomes
            // 7/hot/albums here and 7/hot/albums.en below. String.format ignores surplus
            // arguments.
            url = ((useBase) ? String.format(Locale.ENGLISH, "%s%d/" + uri, url, platformId, (itemId == null) ? "" : itemId, "") : String.format(Locale.ENGLISH, "%d/" + uri, platformId, (itemId == null) ? "" : itemId, ""));
        } else {
            // Example with user id 42: users/%s/playlists%s becomes users/42/playlists, or
            // B/users/42/playlists with alternate base B.
            url = ((useBase) ? String.format(Locale.ENGLISH, "%s" + uri, url, (itemId == null) ? "" : itemId, "") : String.format(Locale.ENGLISH, uri, (itemId == null) ? "" : itemId, ""));
        }
        // The device language is added as a dot suffix only when the locale is not overridden in
        // preferences. With a multi-language tribe or the variants template it is always added;
        // otherwise it is added only when the URL does not already end with it, e.g.
        // users/42/playlists gains .en once.
        if (check) {
            String lang = "." + Locale.getDefault().getLanguage();
            if ((isCatalog && multi) || uri.contains("variants")) {
                url += lang;
            } else if (!url.endsWith(lang)) {
                url += lang;
            }
        }
        return url;
    }

    public static final void setVariant(long id, boolean save) {
        CatalogAPI.setVariant(id, save);
    }

    /**
     * Passes the listener to UserDataFacade.setOperationResultListener; its counterpart below is
     * removeOperationResultListener.
     */
    public static final void addOperationResultListener(UserDataAPI$OperationResultListener listener) {
        UserDataFacade.setOperationResultListener(listener);
    }

    /**
     * The parameter shadows the static field named instance, so the class-qualified name is needed
     * to reach the singleton.
     */
    public static final void setAuthListener(TaskCompletion instance) {
        MusicService.instance.listener = instance;
    }

    /**
     * Pairs with removeCatalogEntryListener, which takes the same listener and int.
     */
    public static final void addCatalogEntryListener(CatalogEntryListener listener, int id) {
        UserDataFacade.registerCatalogCallback(listener, id);
    }

    /**
     * Asks the catalog for the track's entry at the lowest priority, ahead of its play.
     */
    public static final boolean prefetchTrack(long trackId) {
        return CatalogAPIJsonCache.nativeGet(0, buildRequestUrl("tracks/%s/info.v3%s", String.valueOf(trackId), true), (short) 0, false);
    }

    /**
     * The answer comes from PlayQueueAPI.isPlayingTrack; no catalog or offline check is made here.
     */
    public static final boolean isTrackAvailable(long trackId) {
        return PlayQueueAPI.isPlayingTrack(trackId);
    }

    /**
     * Stores both ids on the singleton. They feed isLoggedIn, every users/<id>/... URL, logout,
     * the stream and video URLs, and the editable check in parseObject. No validation is done, so
     * null or empty values leave isLoggedIn false.
     */
    public static final void setSession(String userId, String sessionId) {
        MusicService.instance.userId = userId;
        MusicService.instance.sessionId = sessionId;
    }

    public static final boolean reportPlayback(long id, int op) {
        return UserDataFacade.reportVideoPlay(id, op);
    }

    public static final void setOfflineCoverSizes(short[] presets) {
        UserDataFacade.setOfflineCoverSizes(presets);
    }

    /**
     * All three must be non-empty: the singleton's user id and session id, and the session id
     * saved in preferences. A session cleared from preferences alone is enough to report logged
     * out.
     */
    public static final boolean isLoggedIn() {
        String sessionId = AppPreferences.shared.music.settings.getSessionId();
        return (instance.sessionId != null && instance.sessionId.length() > 0
                && instance.userId != null && instance.userId.length() > 0
                && sessionId != null && sessionId.length() > 0);
    }

    /**
     * With no track given, autoPlay starts from id 0, and otherwise from the album's first track.
     * A non-numeric album or track id throws in Long.valueOf and gives false.
     */
    public static final boolean playAlbumTrack(Album album, Track track, String deviceId, boolean autoPlay, boolean shouldShuffle) {
        try {
            long albumId = Long.valueOf(album.getId());
            long trackId = (track == null) ? ((autoPlay) ? 0 : album.getFirstTrackId()) : Long.valueOf(track.getId());
            // The toggle path is taken only when shouldShuffle is true and the chosen track is
            // already current, so play and pause flip instead of restarting. Otherwise autoPlay
            // selects playOfflineTracks and its absence selects playCatalogContainer, both given
            // the native id mapped from ALBUM.
            return ((!shouldShuffle || !isTrackQueued(trackId)) ? (autoPlay) ? OrcasApi.playOfflineTracks(trackId, albumId, UserDataAPI.typeToNativeId.get(MusicObject$MusicObjectType.ALBUM), deviceId) : OrcasApi.playCatalogContainer(trackId, albumId, UserDataAPI.typeToNativeId.get(MusicObject$MusicObjectType.ALBUM), deviceId) : OrcasApi.togglePlay());
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Asks PlayQueueAPI for the play queue contents, delivered to the given listener.
     */
    public static final boolean requestContent(int id, MusicServiceDefinitions$MultipleEntriesListener<MusicObject> delegate) {
        return PlayQueueAPI.requestPlayQueue(id, delegate);
    }

    /**
     * Posts device details to the register path with webview_intent "sign_up". Its request body
     * matches recoverPassword apart from that intent and the extra using_mobile_network flag.
     */
    public static final boolean signUp(int platformId, String deviceId, String versionCode, LoginDelegate delegate) {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            String serverUrl = String.format(Locale.ENGLISH, "%s://%s:%d%s", track.getProtocol(), track.getHost(), track.getPort(), track.getBasePath());
            String trackIri = track.getRegisterPath();
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginHandlerType4(delegate), 4), new PostParams(new URL(String.format("%s%s", serverUrl, trackIri)), new JSONObject()
                    .put("language", Locale.getDefault().getLanguage())
                    .put("player_type", platformId)
                    .put("device_identifier", deviceId)
                    .put("device_manufacturer", Application.getInstance().getDeviceManufacturer())
                    .put("device_model_identifier", Application.getInstance().getDeviceModelIdentifier())
                    .put("device_model_name", Application.getInstance().getDeviceModelName())
                    .put("device_model_other", Application.getInstance().getDeviceModelOther())
                    .put("device_name", Application.getInstance().getDeviceName())
                    .put("device_os_name", Application.getInstance().getDeviceOsName())
                    .put("device_os_version", Application.getInstance().getDeviceOsVersion())
                    .put("device_os_sdk", Application.getInstance().getDeviceOsSdk())
                    .put("app", Application.getInstance().getPackageName())
                    .put("using_mobile_network", (Application.getInstance().getNetworkType() == Application.NetworkConnectionType.MOBILE))
                    .put("media_format", ((UserDataAPI.useHighQualityAudio()) ? "ogg_high" : "ogg_low"))
                    .put("webview_intent", "sign_up")
                    .put("version", versionCode)));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean isTrackReadyForOfflinePlay(MediaObject mediaObject) {
        return UserDataFacade.isReadyForOfflinePlay(mediaObject);
    }

    /**
     * HOT accepts ALL, TOP or NEW. FOR_YOU needs the user id from setSession. OFFLINE reads the
     * local store through UserDataFacade instead of the catalog. Any other source, any other data
     * type under HOT, or a null argument throws inside the try and is returned as false.
     */
    public static final boolean loadAlbums(MusicObject$DataSource source, MusicObject$DataType dataType, AlbumContentDelegate delegate, int id) {
        try {
            if (source == MusicObject$DataSource.HOT) {
                if (dataType == MusicObject$DataType.ALL) {
                    return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                            buildRequestUrl("hot/albums%s", null, true),
                            albumListener(delegate),
                            (short) 1);
                }
                if (dataType == MusicObject$DataType.TOP) {
                    return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                            buildRequestUrl("hot/albums.top%s", null, true),
                            albumListener(delegate),
                            (short) 1);
                }
                if (dataType == MusicObject$DataType.NEW) {
                    return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                            buildRequestUrl("hot/albums.new%s", null, true),
                            albumListener(delegate),
                            (short) 1);
                }
                throw new IllegalArgumentException(String.format("Not ready for data type '%s'!", dataType.name()));
            } else if (source == MusicObject$DataSource.FOR_YOU) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("users/%s/albums.rec%s", instance.userId, true),
                        albumListener(delegate),
                        (short) 1);
            } else if (source == MusicObject$DataSource.OFFLINE) {
                return UserDataFacade.fetchAlbums(id, albumListener(delegate));
            }
            throw new IllegalArgumentException(String.format("Not ready for source '%s'!", source.name()));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Only FOR_YOU is supported, giving the user's recommended artists from
     * users/<id>/artists.rec.
     */
    public static final boolean loadArtists(MusicObject$DataSource source, ArtistContentDelegate delegate, int id) {
        try {
            if (source != MusicObject$DataSource.FOR_YOU) {
                throw new IllegalArgumentException(String.format("Not ready for data source '%s'!", source.name()));
            }
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("users/%s/artists.rec%s", instance.userId, true),
                    artistListener(delegate),
                    (short) 8);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Only ALL is supported. Its channels/list key is placed under the tribe id by buildRequestUrl
     * when a tribe is set.
     */
    public static final boolean loadChannels(MusicObject$DataType dataType, ChannelContentDelegate delegate, int id) {
        try {
            if (dataType != MusicObject$DataType.ALL) {
                throw new IllegalArgumentException(String.format("Not ready for source '%s'!", dataType.name()));
            }
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("channels/list%s", null, true),
                    new MusicServiceDefinitions$MultipleEntriesListener(delegate),
                    (short) 6);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Only ALL is supported. Like channels, genres/list is placed under the tribe id when a tribe
     * is set.
     */
    public static final boolean loadGenres(MusicObject$DataType dataType, GenreContentDelegate delegate, int id) {
        try {
            if (dataType != MusicObject$DataType.ALL) {
                throw new IllegalArgumentException(String.format("Not ready for source '%s'!", dataType.name()));
            }
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("genres/list%s", null, true),
                    new MusicServiceDefinitions$MultipleEntriesListener(delegate),
                    (short) 7);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Both ask UserDataFacade about the offline copy of the object named by type and id: pending
     * while it is being verified, downloaded once completed.
     */
    public static final boolean isPending(MusicObject$MusicObjectType objectType, long id) {
        return UserDataFacade.isOfflineVerifying(objectType, id);
    }

    public static final boolean isDownloaded(MusicObject$MusicObjectType objectType, long id) {
        return UserDataFacade.isOfflineCompleted(objectType, id);
    }

    /**
     * HOT takes ALL, TOP or NEW. CHANNEL needs a Channel container, and a missing or different
     * container falls through to the not-ready throw. OFFLINE reads local playlists. Every failure
     * returns false.
     */
    public static final boolean requestPlaylists(MusicObject container, MusicObject$DataSource source, MusicObject$DataType dataType, PlaylistContentDelegate playlistDelegate, int id) {
        try {
            if (source == MusicObject$DataSource.HOT) {
                String uri;
                if (dataType == MusicObject$DataType.ALL) {
                    uri = buildRequestUrl("hot/playlists%s", null, true);
                } else if (dataType == MusicObject$DataType.TOP) {
                    uri = buildRequestUrl("hot/playlists.top%s", null, true);
                } else if (dataType == MusicObject$DataType.NEW) {
                    uri = buildRequestUrl("hot/playlists.new%s", null, true);
                } else {
                    throw new IllegalArgumentException(String.format("Not ready for data type '%s'!", dataType.name()));
                }
                return CatalogAPIFacade.loadMultipleEntriesSorted(id, uri, playlistListener(playlistDelegate), (short) 2);
            } else if (source == MusicObject$DataSource.CHANNEL
                    && (container != null
                    && container.getMusicObjectType() == MusicObject$MusicObjectType.CHANNEL)) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("channels/%s/playlists%s", ((Channel) container).getId(), true),
                        playlistListener(playlistDelegate),
                        (short) 2);
            } else if (source == MusicObject$DataSource.OFFLINE) {
                return UserDataFacade.fetchPlaylists(id, playlistListener(playlistDelegate));
            }
            throw new IllegalArgumentException(String.format("Not ready for source '%s'!", source.name()));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Container-based sources (GENRE, CHANNEL, ARTIST) match only when the container has that
     * type. A missing or mismatched container drops to the not-ready throw and the method returns
     * false.
     */
    public static final boolean loadTracks(MusicObject container, MusicObject$DataSource source, MusicObject$DataType dataType, TrackContentDelegate delegate, int id) {
        try {
            if (source == MusicObject$DataSource.HOT) {
                String uri;
                if (dataType == MusicObject$DataType.ALL) {
                    uri = buildRequestUrl("hot/tracks%s", null, true);
                } else if (dataType == MusicObject$DataType.TOP) {
                    uri = buildRequestUrl("hot/tracks.top%s", null, true);
                } else if (dataType == MusicObject$DataType.NEW) {
                    uri = buildRequestUrl("hot/tracks.new%s", null, true);
                } else {
                    throw new IllegalArgumentException(String.format("Not ready for data type '%s'!", dataType.name()));
                }
                return CatalogAPIFacade.loadMultipleEntriesSorted(id, uri, trackListener(delegate), (short) 3);
            } else if (source == MusicObject$DataSource.FOR_YOU) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("users/%s/tracks.rec%s", instance.userId, true),
                        trackListener(delegate),
                        (short) 3);
            } else if (source == MusicObject$DataSource.GENRE && (container != null
                    && container.getMusicObjectType() == MusicObject$MusicObjectType.GENRE)) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("genres/%s/tracks%s", ((Genre) container).getId(), true),
                        trackListener(delegate),
                        (short) 3);
            } else if (source == MusicObject$DataSource.CHANNEL && (container != null
                    && container.getMusicObjectType() == MusicObject$MusicObjectType.CHANNEL)) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("channels/%s/tracks%s", ((Channel) container).getId(), true),
                        trackListener(delegate),
                        (short) 3);
            } else if (source == MusicObject$DataSource.ARTIST && (container != null
                    && container.getMusicObjectType() == MusicObject$MusicObjectType.ARTIST)) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("artists/%s/tracks%s", ((Artist) container).getId(), true),
                        trackListener(delegate),
                        (short) 3);
            } else if (source == MusicObject$DataSource.OFFLINE) {
                return UserDataFacade.fetchTracks(id, trackListener(delegate));
            } else if (source == null) {
                throw new IllegalArgumentException(String.format("Must provide a data source!"));
            }
            throw new IllegalArgumentException(String.format("Not ready for source '%s'!", source.name()));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Builds or resumes a queue from the given source with the track to start at; a null track
     * passes id 0. If the track is already the queue's current one, playback is toggled instead of
     * restarted.
     */
    public static final boolean playTrack(MusicObject container, MusicObject$DataSource source, String deviceId, Track track) {
        try {
            long trackId = (track == null) ? 0 : Long.valueOf(track.getId());
            if (track != null && isTrackQueued(trackId)) {
                return OrcasApi.togglePlay();
            }
            // Switching on a null source throws and returns false. CHANNEL, GENRE and ARTIST cast
            // the container, so a container of another type also returns false.
            switch (source) {
                case HOT:
                    // HOT, CHANNEL, GENRE and ARTIST pass true,false as the last two flags,
                    // FOR_YOU passes false,true and FAVOURITES false,false. Each URI is the same
                    // one the matching track loader uses for its list.
                    return OrcasApi.playFromUri(trackId, buildRequestUrl("hot/tracks%s", null, true), deviceId, true, false);
                case FOR_YOU:
                    return OrcasApi.playFromUri(trackId, buildRequestUrl("users/%s/tracks.rec%s", instance.userId, true), deviceId, false, true);
                case CHANNEL:
                    return OrcasApi.playFromUri(trackId, buildRequestUrl("channels/%s/tracks%s", ((Channel) container).getId(), true), deviceId, true, false);
                case GENRE:
                    return OrcasApi.playFromUri(trackId, buildRequestUrl("genres/%s/tracks%s", ((Genre) container).getId(), true), deviceId, true, false);
                case ARTIST:
                    return OrcasApi.playFromUri(trackId, buildRequestUrl("artists/%s/tracks%s", ((Artist) container).getId(), true), deviceId, true, false);
                case FAVOURITES:
                    return OrcasApi.playFromUri(trackId, buildRequestUrl("users/%s/tracks.fav%s", instance.userId, true), deviceId, false, false);
                case OFFLINE:
                    // Both the autoPlay and shouldShuffle arguments below come from
                    // OfflineMode.isOffline(). When offline, a track that is already current is
                    // toggled and any other starts through playOfflineTracks; online, the
                    // container plays from the catalog. The order is the track's offline entry,
                    // then auto-cache, then an album or playlist container, else false. A null
                    // track throws here and returns false.
                    boolean b = OfflineMode.isOffline();
                    return (track.getOfflineEntry() != null) ? OrcasApi.playOfflineTrackEntries(Long.valueOf(track.getId()), deviceId)
                            : ((track.isAutocached()) ? OrcasApi.playAutoCachedTracks(Long.valueOf(track.getId()), deviceId)
                            : ((container != null && container.getMusicObjectType() == MusicObject$MusicObjectType.ALBUM) ? playAlbumTrack((Album) container, track, deviceId, OfflineMode.isOffline(), b)
                            : ((container != null && container.getMusicObjectType() == MusicObject$MusicObjectType.PLAYLIST) ? playPlaylistTrack((Playlist) container, track, deviceId, OfflineMode.isOffline(), b)
                            : false)));
                case HISTORY:
                    // A null track starts history playback with id 0.
                    return OrcasApi.playHistoryTracks((track != null) ? Long.valueOf(track.getId()) : 0, deviceId);
                default:
                    throw new IllegalArgumentException(String.format("Not ready for '%s'!", source.name()));
            }
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * With an item, the item is favourited within the container. Without one, the container itself
     * is the target and no parent is passed. On success the matching favourites list is flushed
     * from the cache; the flush result does not change the return value.
     */
    public static final boolean addToFavourites(MusicObject container, MusicObject item) {
        boolean success = UserDataFacade.addToFavourites(item != null ? item : container, item != null ? container : null);
        if (success) invalidateUserFavorites(container, item);
        return success;
    }

    /**
     * Uses the same argument mapping and cache flush as addToFavourites.
     */
    public static final boolean removeFromFavourites(MusicObject container, MusicObject item) {
        boolean success = UserDataFacade.removeFromFavourites(item != null ? item : container, item != null ? container : null);
        if (success) invalidateUserFavorites(container, item);
        return success;
    }

    /**
     * Checks the item when one is given, otherwise the container; the other argument is not
     * consulted.
     */
    public static final boolean isInFavourites(MusicObject container, MusicObject item) {
        return UserDataFacade.isFavourite(item != null ? item : container);
    }

    /**
     * Tries all three cancellation paths without stopping at the first hit: catalog requests,
     * user-data requests and dispatcher tasks. Returns true if any of them removed something. Only
     * the dispatcher call is inside a try.
     */
    public static final boolean removeDelegate(MusicService$Delegate delegate) {
        int count = CatalogAPIFacade.cancelDelegate(delegate) ? 1 : 0;
        if (UserDataFacade.cancelRequests(delegate)) {
            count++;
        }
        try {
            if (taskRunner.removeDelegate(delegate)) {
                count++;
            }
        } catch (OutOfMemoryError | Exception e) {
        }
        return count > 0;
    }

    /**
     * After a successful delete, three entries are flushed: the playlist's info, its track list,
     * and the user's playlist list. Later loads then refetch them, and the flush results are
     * ignored. moveTrack, addToPlaylist and removeTracks follow the same sequence.
     */
    public static final boolean deletePlaylist(Playlist playlist) {
        boolean success = UserDataFacade.deleteUserPlaylist(playlist);
        if (success) {
            invalidatePlaylistInfo(playlist);
            invalidatePlaylistTracks(playlist);
            invalidateUserPlaylists();
        }
        return success;
    }

    /**
     * from and to are passed to UserDataFacade unchanged; on success the same three cache entries
     * as in deletePlaylist are flushed.
     */
    public static final boolean moveTrack(Playlist playlist, int from, int to) {
        boolean success = UserDataFacade.moveTrackWithinUserPlaylist(playlist, from, to);
        if (success) {
            invalidatePlaylistInfo(playlist);
            invalidatePlaylistTracks(playlist);
            invalidateUserPlaylists();
        }
        return success;
    }

    public static final boolean addToPlaylist(Playlist playlist, MusicObject object) {
        boolean success = UserDataFacade.addToUserPlaylist(playlist, object);
        if (success) {
            invalidatePlaylistInfo(playlist);
            invalidatePlaylistTracks(playlist);
            invalidateUserPlaylists();
        }
        return success;
    }

    /**
     * Mirrors playAlbumTrack, with one difference. The offline branch maps the playlist's own
     * object type to a native id, while the catalog branch always maps PLAYLIST.
     */
    public static final boolean playPlaylistTrack(Playlist playlist, Track track, String deviceId, boolean autoPlay, boolean shouldShuffle) {
        try {
            long playlistId = Long.valueOf(playlist.getId());
            long trackId = (track == null) ? ((autoPlay) ? 0 : playlist.getFirstTrackId()) : Long.valueOf(track.getId());
            return ((!shouldShuffle || !isTrackQueued(trackId)) ? (autoPlay) ? OrcasApi.playOfflineTracks(trackId, playlistId, UserDataAPI.typeToNativeId.get(playlist.getMusicObjectType()), deviceId) : OrcasApi.playCatalogContainer(trackId, playlistId, UserDataAPI.typeToNativeId.get(MusicObject$MusicObjectType.PLAYLIST), deviceId) : OrcasApi.togglePlay());
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Editable playlists are the ones parseObject marked as created by the current user, and they
     * load through the plain loadSingleEntry path; others use the sorted loader. Both use the
     * info.v3 key that invalidatePlaylistInfo flushes after edits.
     */
    public static final boolean requestPlaylistDetails(Playlist playlist, PlaylistSingleEntryDelegate delegate, int id) {
        try {
            return (playlist.isEditable()) ? loadPlaylistInfoNow(playlist, delegate, id)
                    : CatalogAPIFacade.loadSingleEntrySorted(id,
                    buildRequestUrl("playlists/%s/info.v3%s", playlist.getId(), true),
                    playlistSingleListener(delegate),
                    (short) 11);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Editable playlists load through the cached sorted loader and others through the plain sorted
     * loader. Both use the playlists/<id>/tracks key that invalidatePlaylistTracks flushes.
     */
    public static final boolean requestPlaylistTracks(Playlist playlist, TrackContentDelegate delegate, int id) {
        try {
            if (playlist.isEditable()) {
                playlist.getTotalTracks();
                return loadPlaylistTracksNow(playlist, delegate, id);
            } else {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("playlists/%s/tracks%s", playlist.getId(), true),
                    trackListener(delegate),
                    (short) 3);
            }
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean removeTracks(Playlist playlist, long[] trackIds) {
        boolean success = UserDataFacade.removeTracksFromUserPlaylist(playlist, trackIds);
        if (success) {
            invalidatePlaylistInfo(playlist);
            invalidatePlaylistTracks(playlist);
            invalidateUserPlaylists();
        }
        return success;
    }

    /**
     * Unlike the login calls, uses the secure protocol, host, port and base path, and posts no
     * body to <secure base><session id>/logout. The session fields here are not cleared by this
     * method.
     */
    public static final boolean logout(LogoutDelegate delegate) {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            String serverUrl = String.format(Locale.ENGLISH, "%s://%s:%d%s", track.getSecureProtocol(), track.getSecureHost(), track.getSecurePort(), track.getSecureBasePath());
            String trackIri = "logout";
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new SessionResponseHandler(delegate), 2),
                    new PostParams(new URL(String.format("%s%s/%s", serverUrl, instance.sessionId, trackIri)), null));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Uses the cached sorted loader on users/<id>/albums.fav, the key invalidateUserFavorites
     * flushes after an album is added to or removed from favourites.
     */
    public static final boolean loadFavouriteAlbums(AlbumContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesCachedSorted(id,
                    buildRequestUrl("users/%s/albums.fav%s", instance.userId, true),
                    albumListener(delegate),
                    (short) 1);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Only OTHER_RELEASES is served; other types, or null, end as false.
     */
    public static final boolean requestAlbumReleases(AlbumContentDelegate delegate, Album album, MusicObject$DataType dataType, int id) {
        try {
            if (dataType == MusicObject$DataType.OTHER_RELEASES) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("albums/%s/other_releases%s", album.getId(), true),
                        albumListener(delegate),
                        (short) 1);
            }
            throw new IllegalArgumentException(String.format("Not ready for type '%s'!", dataType.name()));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * DISCOGRAPHY and ALL share the full discography list. ALBUMS, EPS_AND_SINGLES and
     * OTHER_RELEASES select narrower lists, and any other type returns false.
     */
    public static final boolean loadArtistAlbums(AlbumContentDelegate delegate, Artist artist, MusicObject$DataType dataType, int id) {
        try {
            if (dataType == MusicObject$DataType.DISCOGRAPHY || dataType == MusicObject$DataType.ALL) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("artists/%s/discography%s", artist.getId(), true),
                        albumListener(delegate),
                        (short) 1);
            } else if (dataType == MusicObject$DataType.ALBUMS) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("artists/%s/discography.albums%s", artist.getId(), true),
                        albumListener(delegate),
                        (short) 1);
            } else if (dataType == MusicObject$DataType.EPS_AND_SINGLES) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("artists/%s/discography.eps_singles%s", artist.getId(), true),
                        albumListener(delegate),
                        (short) 1);
            } else if (dataType == MusicObject$DataType.OTHER_RELEASES) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("artists/%s/other_releases%s", artist.getId(), true),
                        albumListener(delegate),
                        (short) 1);
            }
            throw new IllegalArgumentException(String.format("Not ready for data type '%s'!", dataType));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loadChannelAlbums(AlbumContentDelegate delegate, Channel channel, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("channels/%s/albums%s", channel.getId(), true),
                    albumListener(delegate),
                    (short) 1);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loadGenreAlbums(AlbumContentDelegate delegate, Genre genre, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("genres/%s/albums%s", genre.getId(), true),
                    albumListener(delegate),
                    (short) 1);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Loads every offline object from the local store into the same listener type that search
     * uses.
     */
    public static final boolean loadOfflineContent(MusicObjectContentDelegate delegate, int id) {
        return UserDataFacade.fetchAllObjects(id, searchListener(delegate));
    }

    /**
     * Builds the query by hand instead of through buildRequestUrl, so it carries no server prefix,
     * no tribe segment and no language suffix. It uses the unsorted loader with no short tag.
     */
    public static final boolean search(MusicObjectContentDelegate delegate, String text, String[] types, int page, int id) {
        try {
            boolean check = (AppPreferences.localization.isLocaleOverridden());
            String uri = "find?text=%s&what=%s&per_page=%d";
            // The locale parameter is added only when the locale is not overridden, the same
            // condition that adds the suffix in buildRequestUrl. The page parameter is added only
            // for values above zero, so 0 or a negative page leaves it out.
            if (!check) {
                uri += String.format(Locale.ENGLISH, "&locale=%s", Locale.getDefault().getLanguage());
            }
            if (page > 0) {
                uri += String.format(Locale.ENGLISH, "&page=%d", page);
            }
            // The text is URL-encoded as UTF-8 before formatting, so a % in it cannot act as a
            // format directive. The types are joined with ',' and the page size is fixed at 5.
            // Example: text a b, locale en and page 2 give
            // find?text=a+b&what=<types>&per_page=5&locale=en&page=2.
            return CatalogAPIFacade.loadMultipleEntries(id,
                    String.format(Locale.ENGLISH, uri, URLEncoder.encode(text, "UTF-8"), CountFormatter.joinWithSeparator(types, ','), 5),
                    searchListener(delegate));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Cached sorted load of users/<id>/artists.fav, the key invalidateUserFavorites flushes when
     * an artist's favourite state changes.
     */
    public static final boolean loadFavouriteArtists(ArtistContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesCachedSorted(id,
                    buildRequestUrl("users/%s/artists.fav%s", instance.userId, true),
                    artistListener(delegate),
                    (short) 8);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * HOT uses banners.v3 when the application enables v3 banners, and the older list otherwise.
     * GENRE needs a Genre container and always uses v3. Any other source throws an
     * IllegalAccessException, which is caught like the rest, so the result is false.
     */
    public static final boolean loadBanners(BannerContentDelegate delegate, MusicObject$DataSource source, MusicObject container, int id) {
        try {
            if (source == MusicObject$DataSource.HOT) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl((Application.getInstance().useV3Banners()) ? "hot/banners.v3%s" : "hot/banners%s", null, true),
                        bannerListener(delegate),
                        (short) 5);
            } else if (source == MusicObject$DataSource.GENRE) {
                return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                        buildRequestUrl("genres/%s/banners.v3%s", ((Genre) container).getId(), true),
                        bannerListener(delegate),
                        (short) 5);
            }
            throw new IllegalAccessException(String.format("Not ready for '%s'!", source.name()));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean requestHistory(HistoryEntryContentDelegate delegate, int id) {
        return UserDataFacade.fetchHistory(id, new MusicServiceDefinitions$MultipleEntriesListener<HistoryEntry>(delegate));
    }

    /**
     * Cached sorted load of users/<id>/playlists.fav, the key invalidateUserFavorites flushes for
     * playlist favourites.
     */
    public static final boolean loadFavouritePlaylists(PlaylistContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesCachedSorted(id,
                    buildRequestUrl("users/%s/playlists.fav%s", instance.userId, true),
                    playlistListener(delegate),
                    (short) 2);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Builds the same key as the CHANNEL branch of requestPlaylists, so both read one cache entry.
     */
    public static final boolean loadChannelPlaylists(PlaylistContentDelegate delegate, Channel channel, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("channels/%s/playlists%s", channel.getId(), true),
                    playlistListener(delegate),
                    (short) 2);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Cached sorted load of users/<id>/tracks.fav, the key invalidateUserFavorites flushes
     * whenever an item is given.
     */
    public static final boolean loadFavouriteTracks(TrackContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesCachedSorted(id,
                    buildRequestUrl("users/%s/tracks.fav%s", instance.userId, true),
                    trackListener(delegate),
                    (short) 3);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Compares the exact class, so subclasses of HotSummary or ForYouSummary are rejected. Both
     * requests use the fixed id -1.
     */
    public static final boolean requestSummary(Class<? extends SummaryObject> summaryClass, MusicService$ContentSingleEntryDelegate<SummaryObject> delegate) {
        try {
            if (summaryClass == HotSummary.class) {
                return CatalogAPIFacade.loadSingleEntrySorted(-1,
                        buildRequestUrl("hot/info.v3%s", null, true),
                        singleSummaryListener(delegate),
                        (short) 4);
            } else if (summaryClass == ForYouSummary.class) {
                return CatalogAPIFacade.loadSingleEntrySorted(-1,
                        buildRequestUrl("users/%s/summary.rec%s", instance.userId, true),
                        singleSummaryListener(delegate),
                        (short) 15);
            }
            throw new IllegalArgumentException(String.format("Not ready for '%s'!", summaryClass.getSimpleName()));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Built with useBase false, so the key never carries the alternate-host prefix. The variants
     * template always receives the language suffix when the locale is not overridden. The id is
     * fixed at 3.
     */
    public static final boolean loadTribes(TribeContentDelegate delegate) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(3,
                    buildRequestUrl("variants%s", null, false),
                    new MusicServiceDefinitions$MultipleEntriesListener(delegate),
                    (short) 16);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Uses the fixed id 1 rather than a caller-supplied one, like loadArtist;
     * loadArtistCompleteInfo uses 0.
     */
    public static final boolean requestAlbum(Album album, AlbumSingleEntryDelegate delegate) {
        try {
            return CatalogAPIFacade.loadSingleEntrySorted(1,
                    buildRequestUrl("albums/%s/info.v3%s", album.getId(), true),
                    new MusicServiceDefinitions$SingleEntryListener(delegate),
                    (short) 10);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean requestTracks(Album album, TrackContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("albums/%s/tracks%s", album.getId(), true),
                    trackListener(delegate),
                    (short) 3);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * A null track gives id 0. A current track is toggled. Otherwise videoPlay selects the offline
     * player with the artist's mapped native id, and its absence selects the artist's catalog
     * track list, the same URI as loadTracks with ARTIST.
     */
    public static final boolean playArtistTrack(Artist artist, Track track, boolean videoPlay) {
        try {
            long artistId = Long.valueOf(artist.getId());
            long trackId = (track != null) ? Long.valueOf(track.getId()) : 0;
            return (isTrackQueued(trackId)) ? OrcasApi.togglePlay()
                    : ((videoPlay) ? OrcasApi.playOfflineTracks(trackId, artistId, UserDataAPI.typeToNativeId.get(artist.getMusicObjectType()), null)
                    : OrcasApi.playFromUri(trackId, buildRequestUrl("artists/%s/tracks%s", artist.getId(), true), null, true, false));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loadArtist(Artist artist, ArtistSingleEntryDelegate delegate) {
        try {
            return CatalogAPIFacade.loadSingleEntrySorted(1,
                    buildRequestUrl("artists/%s/info.v3%s", artist.getId(), true),
                    singleArtistListener(delegate),
                    (short) 12);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Shares the single-artist listener and short tag with loadArtist but reads complete_info with
     * id 0.
     */
    public static final boolean loadArtistCompleteInfo(Artist artist, ArtistSingleEntryDelegate delegate) {
        try {
            return CatalogAPIFacade.loadSingleEntrySorted(0,
                    buildRequestUrl("artists/%s/complete_info%s", artist.getId(), true),
                    singleArtistListener(delegate),
                    (short) 12);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loadSimilarArtists(Artist artist, ArtistContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("artists/%s/similars%s", artist.getId(), true),
                    artistListener(delegate),
                    (short) 8);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Video clips come back through the track listener, so they are delivered as track entries.
     */
    public static final boolean loadArtistVideos(Artist artist, TrackContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("artists/%s/videoclips%s", artist.getId(), true),
                    trackListener(delegate),
                    (short) 3);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Always starts the channel list at the given track, with no check for it being current; a
     * null track throws and returns false.
     */
    public static final boolean playChannelTrack(Channel channel, Track track) {
        try {
            return OrcasApi.playFromUri(Long.valueOf(track.getId()), buildRequestUrl("channels/%s/tracks%s", channel.getId(), true), null, true, false);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loadChannelInfo(Channel channel, ChannelSingleEntryDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadSingleEntrySorted(id,
                    buildRequestUrl("channels/%s/info.v3%s", channel.getId(), true),
                    new MusicServiceDefinitions$SingleEntryListener(delegate),
                    (short) 9);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loadChannelVideos(Channel channel, TrackContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("channels/%s/videoclips%s", channel.getId(), true),
                    trackListener(delegate),
                    (short) 3);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Follows the playArtistTrack pattern: a current track is toggled, autoPlay uses the offline
     * player with the genre's native id, and otherwise the genre's catalog track list plays.
     */
    public static final boolean playGenreTrack(Genre genre, Track track, boolean autoPlay) {
        try {
            long genreId = Long.valueOf(genre.getId());
            long trackId = (track != null) ? Long.valueOf(track.getId()) : 0;
            return (isTrackQueued(trackId)) ? OrcasApi.togglePlay()
                    : ((autoPlay) ? OrcasApi.playOfflineTracks(trackId, genreId, UserDataAPI.typeToNativeId.get(genre.getMusicObjectType()), null) :
                    OrcasApi.playFromUri(trackId, buildRequestUrl("genres/%s/tracks%s", genre.getId(), true), null, true, false));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loadGenreArtists(Genre genre, ArtistContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesSorted(id,
                    buildRequestUrl("genres/%s/artists%s", genre.getId(), true),
                    artistListener(delegate),
                    (short) 8);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * The user's own playlists come from the cached sorted loader; invalidateUserPlaylists
     * rebuilds this key to flush it after playlist edits.
     */
    public static final boolean requestPlaylists(PlaylistContentDelegate delegate, int id) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesCachedSorted(id,
                    buildRequestUrl("users/%s/playlists%s", instance.userId, true),
                    playlistListener(delegate),
                    (short) 2);
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * The loaders below read UserDataFacade's local store rather than the catalog, each into a
     * track listener.
     */
    public static final boolean requestOfflineTracks(Album album, TrackContentDelegate delegate, int id) {
        return UserDataFacade.fetchAlbumTracks(id, album, trackListener(delegate));
    }

    public static final boolean requestOfflinePlaylistTracks(Playlist playlist, TrackContentDelegate delegate, int id) {
        return UserDataFacade.fetchPlaylistTracks(id, playlist, trackListener(delegate));
    }

    public static final boolean loadOfflineTracks(TrackContentDelegate delegate, int id) {
        return UserDataFacade.fetchTracks(id, trackListener(delegate));
    }

    public static final boolean requestAutocachedTracks(TrackContentDelegate delegate, int id) {
        return UserDataFacade.fetchAutoCacheTracks(id, trackListener(delegate));
    }

    public static final boolean deleteHistoryEntries(ArrayList<HistoryEntry> entries) {
        return UserDataFacade.deleteHistoryEntries(entries);
    }

    /**
     * Compares with PlayQueueAPI's playing id whether or not playback is running, unlike
     * isTrackQueued, which also checks play state and queue size.
     */
    public static final boolean isCurrentTrack(long trackId) {
        return (trackId == PlayQueueAPI.getPlayingId());
    }

    /**
     * A successful dislike flushes users/<id>/tracks.rec so the next recommendation load
     * refetches; likeTrack and unlikeTrack do the same.
     */
    public static final boolean dislike(MusicObject object, int rating) {
        boolean success = UserDataFacade.dislike(object, rating);
        if (success) {
            CatalogAPIFacade.flushCache(buildRequestUrl("users/%s/tracks.rec%s", instance.userId, true));
        }
        return success;
    }

    public static final boolean isDisliked(MusicObject object, int rating) {
        return UserDataFacade.isDisliked(object, rating);
    }

    /**
     * Flush failures are swallowed here, but only Exception is caught, not OutOfMemoryError.
     */
    public static final void invalidateRecommendedTracks() {
        try {
            CatalogAPIFacade.flushCache(buildRequestUrl("users/%s/tracks.rec%s", instance.userId, true));
        } catch (Exception e) {
        }
    }

    /**
     * Issues a GET to the given URL through the shared dispatcher with a LoginResponseHandler. A
     * malformed URL fails in the URL constructor and returns false. loginWithUrl differs only in
     * its handler.
     */
    public static final boolean handleUrl(String url, SessionResultDelegate delegate) {
        try {
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginResponseHandler(delegate), 1),
                    new GetParams(new URL(url)));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    public static final boolean loginWithUrl(String url, LoginDelegate delegate) {
        try {
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginDataHandler(delegate), 1),
                    new GetParams(new URL(url)));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Posts the Facebook identity and device details to the configured Facebook login path.
     * Compared with loginWithFacebook, it adds terms acceptance and gender, omits imei and
     * attaches no start listener. A missing email or gender is null, and JSONObject.put with a
     * null value leaves that key out.
     */
    public static final boolean connectFacebook(String accessToken, GraphUser user, boolean licenseAgreementAccepted, int platformId, String deviceId, String versionCode, LoginDelegate delegate) {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            String baseUrl = String.format(Locale.ENGLISH, "%s://%s:%d%s", track.getProtocol(), track.getHost(), track.getPort(), track.getBasePath());
            String path = AppPreferences.shared.social.chat.settings.getFacebookLoginPath();
            // The hash is the hex MD5 of the Facebook user id followed directly by the app hash
            // setting, with no separator; loginWithFacebook builds it the same way.
            String hash = HashUtils.md5Hex(user.getId() + AppPreferences.shared.social.chat.settings.getAppHash());
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginDataAltHandler(delegate), 1), new PostParams(new URL(String.format("%s%s", baseUrl, path)), new JSONObject()
                    .put("facebook_id", user.getId())
                    .put("facebook_access_token", accessToken)
                    .put("player_type", platformId)
                    .put("device_identifier", deviceId)
                    .put("device_manufacturer", Application.getInstance().getDeviceManufacturer())
                    .put("device_model_identifier", Application.getInstance().getDeviceModelIdentifier())
                    .put("device_model_name", Application.getInstance().getDeviceModelName())
                    .put("device_model_other", Application.getInstance().getDeviceModelOther())
                    .put("device_name", Application.getInstance().getDeviceName())
                    .put("device_os_name", Application.getInstance().getDeviceOsName())
                    .put("device_os_version", Application.getInstance().getDeviceOsVersion())
                    .put("device_os_sdk", Application.getInstance().getDeviceOsSdk())
                    .put("display_name", user.getName())
                    .put("accepted_terms_and_conditions", licenseAgreementAccepted)
                    .put("email", user.asMap().get("email"))
                    .put("birthday", user.getBirthday())
                    .put("gender", user.asMap().get("gender"))
                    .put("app", Application.getInstance().getPackageName())
                    .put("media_format", ((UserDataAPI.useHighQualityAudio()) ? "ogg_high" : "ogg_low"))
                    .put("version", versionCode)
                    .put("hash", hash)).withListener(null));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Posts to the Facebook sign-up path with imei included and the caller's start callback
     * attached; the response goes to a LoginDataTypedHandler.
     */
    public static final boolean loginWithFacebook(String accessToken, GraphUser user, int platformId, String deviceId, String versionCode, StartCallback callback, LoginDelegate delegate) {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            String baseUrl = String.format(Locale.ENGLISH, "%s://%s:%d%s", track.getProtocol(), track.getHost(), track.getPort(), track.getBasePath());
            String path = AppPreferences.shared.social.chat.settings.getFacebookSignUpPath();
            String hash = HashUtils.md5Hex(user.getId() + AppPreferences.shared.social.chat.settings.getAppHash());
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginDataTypedHandler(delegate, 1), 1), new PostParams(new URL(String.format("%s%s", baseUrl, path)), new JSONObject()
                    .put("facebook_id", user.getId())
                    .put("facebook_access_token", accessToken)
                    .put("display_name", user.getName())
                    .put("player_type", platformId)
                    .put("device_identifier", deviceId)
                    .put("hash", hash)
                    .put("device_manufacturer", Application.getInstance().getDeviceManufacturer())
                    .put("device_model_identifier", Application.getInstance().getDeviceModelIdentifier())
                    .put("device_model_name", Application.getInstance().getDeviceModelName())
                    .put("device_model_other", Application.getInstance().getDeviceModelOther())
                    .put("device_name", Application.getInstance().getDeviceName())
                    .put("device_os_name", Application.getInstance().getDeviceOsName())
                    .put("device_os_version", Application.getInstance().getDeviceOsVersion())
                    .put("device_os_sdk", Application.getInstance().getDeviceOsSdk())
                    .put("email", user.asMap().get("email"))
                    .put("birthday", user.getBirthday())
                    .put("imei", Application.getInstance().getImei())
                    .put("app", Application.getInstance().getPackageName())
                    .put("media_format", ((UserDataAPI.useHighQualityAudio()) ? "ogg_high" : "ogg_low"))
                    .put("version", versionCode)).withListener(callback));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * retryLimit is passed to the task as its id.
     */
    public static final boolean login(String login, String password, int platformId, String deviceId, String versionCode, StartCallback callback, LoginDelegate delegate, int retryLimit) {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            String serverUrl = String.format(Locale.ENGLISH, "%s://%s:%d%s", track.getProtocol(), track.getHost(), track.getPort(), track.getBasePath());
            // Posts the credentials and device details to the configured login path; withListener
            // attaches the caller's start callback to the request.
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginHandlerType1(delegate), retryLimit), new PostParams(new URL(String.format("%s%s", serverUrl, track.getLoginPath())), new JSONObject()
                    .put("login", login)
                    .put("password", password)
                    .put("player_type", platformId)
                    .put("device_identifier", deviceId)
                    .put("device_manufacturer", Application.getInstance().getDeviceManufacturer())
                    .put("device_model_identifier", Application.getInstance().getDeviceModelIdentifier())
                    .put("device_model_name", Application.getInstance().getDeviceModelName())
                    .put("device_model_other", Application.getInstance().getDeviceModelOther())
                    .put("device_name", Application.getInstance().getDeviceName())
                    .put("device_os_name", Application.getInstance().getDeviceOsName())
                    .put("device_os_version", Application.getInstance().getDeviceOsVersion())
                    .put("device_os_sdk", Application.getInstance().getDeviceOsSdk())
                    .put("imei", Application.getInstance().getImei())
                    .put("app", Application.getInstance().getPackageName())
                    .put("media_format", ((UserDataAPI.useHighQualityAudio()) ? "ogg_high" : "ogg_low"))
                    .put("version", versionCode)).withListener(callback));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Creates a user playlist holding the given object through UserDataFacade; no cache entry is
     * flushed here.
     */
    public static final boolean createPlaylist(String title, String description, MusicObject object) {
        return UserDataFacade.addToNewUserPlaylist(title, description, object);
    }

    public static final boolean applyOfflineEdits(ArrayList<MusicObject> objects, ArrayList<MusicObject> content) {
        return UserDataFacade.offlineEdit(objects, content);
    }

    public static final long[] offlineCalculate(ArrayList<MusicObject> objects) {
        return UserDataFacade.offlineCalculate(objects);
    }

    /**
     * Fills the session path's ${session_id} placeholder with the current session id and
     * ${iswebview} with 1, and puts a slash before the path. Example: path s/${session_id}/x with
     * session abc gives <proto>://<host>:<port>/s/abc/x. With no session set, replace receives
     * null and throws, so the result is null.
     */
    public static final String getStreamUrl() {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            return String.format(Locale.ENGLISH, "%s://%s:%d/%s", track.getProtocol(), track.getHost(), track.getPort(), track.getSessionPath().replace("${session_id}", instance.sessionId).replace("${iswebview}", "1"));
        } catch (OutOfMemoryError | Exception e) {
        }
        return null;
    }

    public static final String getCurrentUserName() {
        return AppPreferences.shared.music.settings.getUsername();
    }

    public static final String getOfflineContainerName() {
        return UserDataFacade.getOfflineContainerName();
    }

    public static final String getOfflineTrackName() {
        return UserDataFacade.getOfflineTrackName();
    }

    public static final MusicObject$MusicObjectType getOfflineTargetType() {
        return UserDataFacade.getTargetObjectType();
    }

    public static final MusicObject$MusicObjectType getOfflineContainerType() {
        return UserDataFacade.getContainerType();
    }

    public static final boolean isFollowed(MusicObject object) {
        return UserDataFacade.isFollowed(object);
    }

    public static final boolean isFavourite(MusicObject object) {
        return UserDataFacade.isFavourite(object);
    }

    public static final boolean isOnTheGo(MusicObject object) {
        return UserDataFacade.isOnTheGo(object);
    }

    public static final boolean follow(MusicObject object) {
        return UserDataFacade.follow(object);
    }

    public static final boolean unfollow(MusicObject object) {
        return UserDataFacade.unfollow(object);
    }

    /**
     * Like dislike, a successful like flushes users/<id>/tracks.rec; unlikeTrack below does the
     * same.
     */
    public static final boolean likeTrack(MusicObject object) {
        boolean success = UserDataFacade.like(object);
        if (success) {
            CatalogAPIFacade.flushCache(buildRequestUrl("users/%s/tracks.rec%s", instance.userId, true));
        }
        return success;
    }

    public static final boolean unlikeTrack(MusicObject object) {
        boolean success = UserDataFacade.unlike(object);
        if (success) {
            CatalogAPIFacade.flushCache(buildRequestUrl("users/%s/tracks.rec%s", instance.userId, true));
        }
        return success;
    }

    public static final long getAvailableMemory() {
        return UserDataFacade.getSystemAvailableSpace();
    }

    public static final long getCacheLimit() {
        return UserDataFacade.getUserDefinedSpace();
    }

    public static final long getUsedSpace() {
        return UserDataFacade.getUserUsedSpace();
    }

    public static final long getCacheSize() {
        return UserDataFacade.getTotalRequiredSpace();
    }

    public static final long getMaxOfflinePriority() {
        return UserDataFacade.getLastDownloadableItemPriority();
    }

    public static final long getTotalSpace() {
        return UserDataFacade.getMaxUsableSpace();
    }

    public static final boolean isOfflineEditionEnabled() {
        return UserDataFacade.isEditionEnabled();
    }

    public static final void removeOperationResultListener(UserDataAPI$OperationResultListener listener) {
        UserDataFacade.removeOperationResultListener(listener);
    }

    public static final void removeCatalogEntryListener(CatalogEntryListener listener, int opCode) {
        UserDataFacade.unregisterCatalogCallback(listener, opCode);
    }

    /**
     * Posts to the same register path as signUp. It uses webview_intent "change_password"
     * and leaves out the mobile network flag.
     */
    public static final boolean recoverPassword(int platformId, String deviceId, String versionCode, LoginDelegate delegate) {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            String baseUrl = String.format(Locale.ENGLISH, "%s://%s:%d%s", track.getProtocol(), track.getHost(), track.getPort(), track.getBasePath());
            String path = track.getRegisterPath();
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginHandlerType5(delegate), 5), new PostParams(new URL(String.format("%s%s", baseUrl, path)), new JSONObject()
                    .put("language", Locale.getDefault().getLanguage())
                    .put("player_type", platformId)
                    .put("device_identifier", deviceId)
                    .put("device_manufacturer", Application.getInstance().getDeviceManufacturer())
                    .put("device_model_identifier", Application.getInstance().getDeviceModelIdentifier())
                    .put("device_model_name", Application.getInstance().getDeviceModelName())
                    .put("device_model_other", Application.getInstance().getDeviceModelOther())
                    .put("device_name", Application.getInstance().getDeviceName())
                    .put("device_os_name", Application.getInstance().getDeviceOsName())
                    .put("device_os_version", Application.getInstance().getDeviceOsVersion())
                    .put("device_os_sdk", Application.getInstance().getDeviceOsSdk())
                    .put("app", Application.getInstance().getPackageName())
                    .put("media_format", ((UserDataAPI.useHighQualityAudio()) ? "ogg_high" : "ogg_low"))
                    .put("webview_intent", "change_password")
                    .put("version", versionCode)));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Posts the device details to the device-session path. The response is handled by
     * LoginDataBackupHandler.
     */
    public static final boolean requestSession(int platformId, String deviceId, String versionCode, LoginDelegate delegate) {
        try {
            TrackInfo track = AppPreferences.shared.music.settings;
            String baseUrl = String.format(Locale.ENGLISH, "%s://%s:%d%s", track.getProtocol(), track.getHost(), track.getPort(), track.getBasePath());
            String path = track.getDeviceSessionPath();
            // Unlike signUp, no webview_intent is sent; the device and network fields otherwise
            // match.
            return taskRunner.executeTask(delegate, new HttpJSONTask(taskRunner, new LoginDataBackupHandler(delegate), 1), new PostParams(new URL(String.format("%s%s", baseUrl, path)), new JSONObject()
                    .put("language", Locale.getDefault().getLanguage())
                    .put("player_type", platformId)
                    .put("device_identifier", deviceId)
                    .put("device_manufacturer", Application.getInstance().getDeviceManufacturer())
                    .put("device_model_identifier", Application.getInstance().getDeviceModelIdentifier())
                    .put("device_model_name", Application.getInstance().getDeviceModelName())
                    .put("device_model_other", Application.getInstance().getDeviceModelOther())
                    .put("device_name", Application.getInstance().getDeviceName())
                    .put("device_os_name", Application.getInstance().getDeviceOsName())
                    .put("device_os_version", Application.getInstance().getDeviceOsVersion())
                    .put("device_os_sdk", Application.getInstance().getDeviceOsSdk())
                    .put("app", Application.getInstance().getPackageName())
                    .put("using_mobile_network", (Application.getInstance().getNetworkType() == Application.NetworkConnectionType.MOBILE))
                    .put("media_format", ((UserDataAPI.useHighQualityAudio()) ? "ogg_high" : "ogg_low"))
                    .put("version", versionCode)));
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Uses the same swap as the favourites calls. With a second object, that object is removed
     * within the first; without one, the first object itself is removed.
     */
    public static boolean removeFromOnTheGo(MusicObject mediaobject, MusicObject mediaobject1)
    {
        return UserDataFacade.removeFromOnTheGo(mediaobject1 != null ? mediaobject1 : mediaobject, mediaobject1 != null ? mediaobject : null);
    }

    /**
     * Calls the native UserDataAPI setter directly, not UserDataFacade as the other cache-size
     * accessors do.
     */
    public static boolean setCacheLimit(long l)
    {
        return UserDataAPI.nativeSetUserDefinedSpaceForOfflineContent(l);
    }

    public static final boolean addToOnTheGo(MusicObject container, MusicObject item) {
        return UserDataFacade.addToOnTheGo(item != null ? item : container, item != null ? container : null);
    }

    /**
     * Switches UserDataFacade's history edition flag and returns its result.
     */
    public static final boolean setEditionMode(boolean enabled) {
        return UserDataFacade.setHistoryEditionEnabled(enabled);
    }

    public static final long getPartitionSize() {
        return UserDataAPI.getDeviceSpaceCapacity();
    }

    /*
    *  service internal APIs
    */

    public static int SHELF_MAX_ITEMS = 24;

    public static int MAX_PAGE_SIZE = 80;

    /**
     * Single holder of the session state and the delegate registered below; the static methods
     * reach its fields through this reference.
     */
    private static MusicService instance = new MusicService();

    /**
     * Shared by every login, register, logout and raw URL request, and used by removeDelegate.
     */
    private static TaskDispatcher taskRunner = new MusicTaskManager();

    static {
        // Runs after instance is assigned, because static initializers execute in source order;
        // with the field placed below this block, null would be registered. The catalog JSON
        // cache, user data and play queue layers all get this one instance as their delegate.
        CatalogAPIJsonCache.setDelegate(instance);
        UserDataFacade.setDelegate(instance);
        PlayQueueAPI.setDelegate(instance);
    }

    /**
     * Both start out null, so isLoggedIn is false until setSession has been called.
     */
    private String userId = null;
    private String sessionId = null;

    // True when the given track is the queue's current one (playing, or loaded while paused).
    public static boolean isTrackQueued( long trackId ) {
        // When nothing is playing, an empty queue makes the answer false even if the ids are
        // equal, e.g. id 0 against an idle player with no queue.
        long playingId = PlayQueueAPI.getPlayingId();
        return OrcasApi.isPlaying() ? trackId == playingId
                : OrcasApi.getQueueSize() != 0 && trackId == playingId;
    }

    /**
     * Flushes the favourites list that a change touched. Any non-null track flushes tracks.fav,
     * whatever its actual type. Otherwise the container's type selects albums, playlists or
     * artists. Other container types throw, are caught and return false, and a null container with
     * no track fails the same way.
     */
    private static boolean invalidateUserFavorites( MusicObject container, MusicObject track ) {
        try {
            if (track != null) {
                return CatalogAPIFacade.flushCache(
                        buildRequestUrl("users/%s/tracks.fav%s",
                                instance.userId,
                                true)
                );
            } else if (container.getMusicObjectType() == MusicObject$MusicObjectType.ALBUM) {
                return CatalogAPIFacade.flushCache(
                        buildRequestUrl("users/%s/albums.fav%s",
                                instance.userId,
                                true)
                );
            } else if (container.getMusicObjectType() == MusicObject$MusicObjectType.PLAYLIST) {
                return CatalogAPIFacade.flushCache(
                        buildRequestUrl("users/%s/playlists.fav%s",
                                instance.userId,
                                true)
                );
            } else if (container.getMusicObjectType() == MusicObject$MusicObjectType.ARTIST) {
                return CatalogAPIFacade.flushCache(
                        buildRequestUrl("users/%s/artists.fav%s",
                                instance.userId,
                                true)
                );
            } else {
                throw new IllegalArgumentException(
                        String.format("invalidateUserFavorites not ready for '%s'",
                                (container != null) ? container.getMusicObjectType().name() : "(null)")
                );
            }
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * The key must equal the one built in requestPlaylistDetails, or the flush leaves stale info behind.
     */
    private static boolean invalidatePlaylistInfo( Playlist playlist ) {
        try {
            return CatalogAPIFacade.flushCache(
                buildRequestUrl("playlists/%s/info.v3%s",
                        playlist.getId(),
                        true)
            );
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * The key must equal the one built in requestPlaylistTracks, or the flush leaves a stale track
     * list behind.
     */
    private static boolean invalidatePlaylistTracks( Playlist playlist ) {
        try {
            return CatalogAPIFacade.flushCache(
                buildRequestUrl("playlists/%s/tracks%s",
                        playlist.getId(),
                        true)
            );
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Cached sorted load of the key that invalidatePlaylistTracks flushes; used only for editable
     * playlists.
     */
    private static boolean loadPlaylistTracksNow( Playlist playlist, TrackContentDelegate delegate, int id ) {
        try {
            return CatalogAPIFacade.loadMultipleEntriesCachedSorted(id,
                buildRequestUrl("playlists/%s/tracks%s",
                        playlist.getId(),
                        true),
                trackListener(delegate),
                (short) 3
            );
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Plain loadSingleEntry with no short tag, unlike the sorted path used for other playlists'
     * info; the key is the one invalidatePlaylistInfo flushes.
     */
    private static boolean loadPlaylistInfoNow( Playlist playlist, PlaylistSingleEntryDelegate delegate, int id ) {
        try {
            return CatalogAPIFacade.loadSingleEntry(id,
                buildRequestUrl("playlists/%s/info.v3%s",
                        playlist.getId(),
                        true),
                playlistSingleListener(delegate)
            );
        } catch (OutOfMemoryError | Exception e) {
        }
        return false;
    }

    /**
     * Each helper returns the matching MusicServiceDefinitions factory result unchanged;
     * searchListener maps to musicObjectListener and playlistSingleListener to
     * singlePlaylistListener.
     */
    private static MusicServiceDefinitions$MultipleEntriesListener trackListener( TrackContentDelegate delegate ) {
        return MusicServiceDefinitions.trackListener(delegate);
    }

    private static MusicServiceDefinitions$MultipleEntriesListener albumListener( AlbumContentDelegate delegate ) {
        return MusicServiceDefinitions.albumListener(delegate);
    }

    private static MusicServiceDefinitions$MultipleEntriesListener artistListener( ArtistContentDelegate delegate ) {
        return MusicServiceDefinitions.artistListener(delegate);
    }

    private static MusicServiceDefinitions$MultipleEntriesListener searchListener( MusicObjectContentDelegate delegate ) {
        return MusicServiceDefinitions.musicObjectListener(delegate);
    }

    private static MusicServiceDefinitions$MultipleEntriesListener playlistListener( PlaylistContentDelegate delegate ) {
        return MusicServiceDefinitions.playlistListener(delegate);
    }

    private static MusicServiceDefinitions$MultipleEntriesListener bannerListener( BannerContentDelegate delegate ) {
        return MusicServiceDefinitions.bannerListener(delegate);
    }

    private static MusicServiceDefinitions$SingleEntryListener singleArtistListener( ArtistSingleEntryDelegate delegate ) {
        return MusicServiceDefinitions.singleArtistListener(delegate);
    }

    private static MusicServiceDefinitions$SingleEntryListener playlistSingleListener( PlaylistSingleEntryDelegate delegate ) {
        return MusicServiceDefinitions.singlePlaylistListener(delegate);
    }

    private static MusicServiceDefinitions$SingleEntryListener singleSummaryListener( MusicService$ContentSingleEntryDelegate<SummaryObject> delegate ) {
        return MusicServiceDefinitions.singleSummaryListener(delegate);
    }

    /**
     * Decodes one packet from the native layers into a MusicObject. A 4-byte header is read first.
     * Its upper half selects the class, and its lower 15 bits must equal 7, or the result is null.
     * Failures inside any factory are swallowed as null.
     */
    @Override
    public final MusicObject parseObject( ByteBuffer packet, int typeId ) {
        MusicObject object = null;
        int type = packet.getInt();
        // The cast keeps only the upper 16 bits left by the shift, so e.g. header 0x00060007 gives
        // type0 6 and type1 7, which selects Playlist.
        short type0 = ((short) (type >> 16));
        // The mask drops bit 15 as well as the upper half, so 0x00068007 also gives type1 7 and is
        // accepted.
        short type1 = ((short) (type & 0x00007fff));
        if (0x07 == type1) {
            switch (type0) {
                case 3:
                    try {
                        object = Banner.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 1:
                    try {
                        object = Album.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 2:
                    try {
                        object = Artist.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 5:
                    try {
                        object = Genre.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 4:
                    try {
                        object = Channel.fromByteBuffer(packet, typeId);
                    } catch( Exception ex ) {
                        object = null;
                    }
                    break;
                case 6: {
                        try {
                            object = Playlist.fromByteBuffer(packet, typeId);
                            if(null != object) {
                                // A playlist whose creator id equals the session's user id is
                                // marked editable, which switches requestPlaylistDetails and
                                // requestPlaylistTracks to their other loaders. With no user id
                                // set, nothing is marked editable.
                                Playlist playlist = (Playlist)object;
                                Creator creator = playlist.getCreator();
                                if((null != creator) && (null != creator.getId())) {
                                    if((null != userId) && (0 < userId.length())
                                            && (0 == creator.getId().compareTo(userId)))
                                    {
                                        playlist.setEditable(true);
                                    }
                                }
                            }
                        } catch( Exception ex ) {
                            object = null;
                        }
                    }
                    break;
                case 7: {
                        try {
                            object = Track.fromByteBuffer(packet, typeId);
                            // Each decoded track is stamped at parse time with its offline
                            // readiness as UserDataFacade reports it.
                            if(null != object) {
                                ((Track)object).setReadyForOfflinePlay(UserDataFacade.isReadyForOfflinePlay((MediaObject)object));
                            }
                        } catch( Exception ex ) {
                            object = null;
                        }
                    }
                    break;
                case 18:
                    try {
                        object = HistoryEntry.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 15:
                    try {
                        object = ForYouSummary.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 10:
                    try {
                        object = HotSummary.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 13:
                    try {
                        object = SearchTag.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 16:
                    try {
                        object = Tribe.fromByteBuffer(packet, typeId);
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                case 32763 :
                    try {
                        object = ServerError.fromByteBuffer( packet, typeId );
                    } catch (Exception ex) {
                        object = null;
                    }
                    break;
                default:
                    object = null;
                    break;
            }
        } else {
            object = null;
        }
        ((Buffer) packet).rewind();
        // The buffer has just been rewound to position 0 whatever was parsed, so the caller can
        // read the packet again from its start.
        return object;
    }

    /**
     * Only a response with the invalid flag set reaches the auth listener; other server errors and
     * null responses are ignored here.
     */
    @Override
    public final void onServerError( ServerError response ) {
        if (null != response) {
            if (response.isSet("invalid")) {
                if(null != listener) listener.onComplete();
            }
        }
    }
}
