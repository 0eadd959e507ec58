/*
 * Bridges Java to a native player: native code writes player state into one direct buffer that
 * Java reads at byte offsets the native side supplies, while commands go to native methods and to
 * the AtPlayLoop thread that writes decoded audio to the device. Class initialization fetches
 * every offset and builds the single instance, which sizes the buffer natively, so the native
 * library must already be loaded. initialize must then run before any playback call, because it
 * hands the buffer to native code and creates the play loop. Play requests flush the loop before
 * the native start, then notify PlayQueueAPI.
 */
package com.valvoria.nmusic;

import com.valvoria.common.services.music.PlayQueueAPI;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The OrcasApi class contains all of the methods for audio playback. Use the Listener interface
 * to be notified when playback is requested while no session key is set.
 *
 */
public class OrcasApi
{
    /**
     * Static fields initialize in textual order, so every offset is fetched before instance is
     * constructed below; each is the byte position of one native field in sharedBuffer.
     */
    private static final int    playedSecondsOffset     = offsetOfPlayedTrackSeconds();
    private static final int    downloadProgressOffset  = offsetOfCurrentDownloadProgress();
    private static final int    artistIdOffset          = offsetOfCurrentArtistId();
    private static final int    trackIdOffset           = offsetOfCurrentTrackId();
    private static final int    totalSecondsOffset      = offsetOfTotalTrackSeconds();
    private static final int    queueSizeOffset         = offsetOfQueueSize();
    private static final int    trackIdxOffset          = offsetOfCurrentTrackIdx();
    private static final int    containerIdOffset       = offsetOfCurrentContainerId();
    private static final int    albumIdOffset           = offsetOfCurrentAlbumId();
    private static final int    containerTypeOffset     = offsetOfCurrentContainerType();
    private static final int    shuffleOnOffset         = offsetOfShuffleOn();
    private static final int    repeatModeOffset        = offsetOfRepeatMode();
    private static final int    artistNameLengthOffset  = offsetOfCurrentArtistNameLength();
    private static final int    artistNameOffset        = offsetOfCurrentArtistName();
    private static final int    titleLengthOffset       = offsetOfCurrentTitleLength();
    private static final int    titleOffset             = offsetOfCurrentTitle();
    private static final int    albumNameLengthOffset   = offsetOfCurrentAlbumNameLength();
    private static final int    albumNameOffset         = offsetOfCurrentAlbumName();
    private static final int    inPlay4UOffset          = offsetOfInPlay4U();
    private static final int    isPlayingFromRecommendationsOffset = offsetOfIsPlayingFromRecommendations();
    private static final int    volumeOffset            = offsetOfVolume();
    private static final int    muteOffset              = offsetOfMute();

    /**
     * Direct, so native code can address its memory; the field is final, so the same buffer of
     * apiSize bytes serves for the whole run.
     */
    private final ByteBuffer    sharedBuffer;               // Shared API parameters
    protected static int        apiSize;
    /**
     * Null by default; a playback request then skips the missing-session notice but still goes
     * ahead.
     */
    private static OrcasApi$Listener listener   = null;     // Listener for notifications
    /**
     * Created eagerly during class initialization, after the offsets above, so getInstance returns
     * this object from the first call on.
     */
    private static OrcasApi     instance   = new OrcasApi();    // OrcasApi instance
    /**
     * Null until initialize runs, so every method that touches it throws NullPointerException
     * before then.
     */
    protected static AtPlayLoop playLoop;                   // Audio playback loop
    private int                 bufferBase;                 // Offset of the buffer's backing array

    private OrcasApi()
    {
        // The native side reports the byte size of its shared state, which fixes the buffer
        // length.
        apiSize = getSizeofOrcasApi();
        sharedBuffer = ByteBuffer.allocateDirect(apiSize);
        // Without this, getInt, getLong, getFloat and getChar below would decode with the
        // big-endian default.
        sharedBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try
        {
            // arrayOffset throws UnsupportedOperationException when the buffer has no accessible
            // backing array, as a direct buffer may not, so the base falls back to 0.
            bufferBase = sharedBuffer.arrayOffset();
        }
        catch (UnsupportedOperationException e)
        {
            bufferBase = 0;
        }
    }

    public static OrcasApi getInstance()
    {
        return instance;
    }

    /**
     * Sets the listener notified when playback is requested without a session key.
     *
     * @param listener
     *the Listener object to use for notificaiton callbacks
     */
    public static final void setListener(OrcasApi$Listener listener)
    {
        OrcasApi.listener = listener;
    }

    /**
     * Without a session key the listener is told, yet playback is still attempted. Flushing first
     * sets the loop to drop buffered audio, clears any pending stop and opens both gates so the
     * loop wakes for the new stream; the result is the native call's.
     */
    public static boolean playCatalogContainer(long contentId, long containerId, int containerType, String linksJson)
    {
        if (!isSessionKeySet() && listener != null)
        {
            listener.onApiNotice();
        }
        playLoop.requestFlush();
        boolean isPlaying = playCatalogContainerNative(contentId, containerId, containerType, linksJson);
        PlayQueueAPI.onStatusChanged();
        return isPlaying;
    }

    /**
     * Drops the audio that the play loop holds, so that nothing of the ending session plays on.
     */
    public static void cancelRequests()
    {
        // requestFlush also clears a pending stop and opens the idle gate, so a loop waiting for a
        // start goes back to decoding.
        playLoop.requestFlush();
    }

    public static boolean playOfflineTrackEntries(long firstTrackId, String linksJson)
    {
        // Offline entries skip the session key check and report the given track as changed rather
        // than a plain status change.
        playLoop.requestFlush();
        boolean isPlaying = playOfflineTrackEntriesNative(firstTrackId, linksJson);
        PlayQueueAPI.onTrackChanged(firstTrackId, true);
        return isPlaying;
    }

    /**
     * Same notice, flush, native start and status notification as playCatalogContainer, with the
     * play flags passed through to native code.
     */
    public static boolean playFromUri(long containerId, String tracksJson, String linksJson, boolean canPlayIMO, boolean canPlay4U)
    {
        if (!isSessionKeySet() && listener != null)
        {
            listener.onApiNotice();
        }
        playLoop.requestFlush();
        boolean isPlaying = playFromUriNative(containerId, tracksJson, linksJson, canPlayIMO, canPlay4U);
        PlayQueueAPI.onStatusChanged();
        return isPlaying;
    }

    public static native boolean allocateOrcasApi(Object sharedBuffer, String apkFilePath);

    /**
     * Trace from a paused loop: wasPlaying is false, togglePause unpauses and returns true, so
     * setPlayStarted runs before the native worker starts. When native code refuses the toggle but
     * audio is playing, the loop is paused and false returned; when it refuses and nothing plays,
     * nothing changes and false is returned.
     */
    public static boolean togglePlay()
    {
        // Counts as playing only if the loop is unpaused and its AudioTrack is in the playing
        // state.
        boolean wasPlaying = playLoop.isPlaying();
        boolean isPlaying = false;
        if (shouldTogglePlay())
        {
            isPlaying = playLoop.togglePause();
            if (!wasPlaying && isPlaying)
            {
                // Tell the native player that playback has started
                setPlayStarted();
            }
            startWorkerThread();
            PlayQueueAPI.onStatusChanged();
        }
        else if (wasPlaying)
        {
            playLoop.togglePause();
            PlayQueueAPI.onStatusChanged();
            isPlaying = false;
        }
        return isPlaying;
    }

    public static boolean playOfflineTracks(long trackId, long containerId, int containerType, String linksJson)
    {
        playLoop.requestFlush();
        boolean isPlaying = playOfflineTracksNative(trackId, containerId, containerType, linksJson);
        PlayQueueAPI.onTrackChanged(trackId, true);
        return isPlaying;
    }

    /**
     * Like the offline starts: flush, native start, then the given track is reported as changed.
     */
    public static boolean playAutoCachedTracks(long trackId, String linksJSON)
    {
        playLoop.requestFlush();
        boolean result = playAutoCachedTracksNative(trackId, linksJSON);
        PlayQueueAPI.onTrackChanged(trackId, true);
        return result;
    }

    /**
     * The loop is told to stop before native playback stops; the result comes from the native stop
     * alone.
     */
    public static boolean stopPlayback()
    {
        stop();
        return stopPlayer();
    }

    public static boolean playHistoryTracks(long trackId, String jsonObject)
    {
        playLoop.requestFlush();
        boolean result = false;
        result = playHistoryTracksNative(trackId, jsonObject);
        PlayQueueAPI.onTrackChanged(trackId, true);
        return result;
    }

    public static native boolean clearCache();

    public static boolean pausePlayback()
    {
        // pause returns the paused flag, which it has just left set; listeners are notified in
        // either case.
        boolean isPaused = playLoop.pause();
        PlayQueueAPI.onStatusChanged();
        return isPaused;
    }

    /**
     * Copies len UTF-8 bytes at offset out of the shared buffer; a direct buffer need not have an
     * accessible array.
     */
    private static String readString(int offset, int len) throws java.io.UnsupportedEncodingException
    {
        // A negative len throws NegativeArraySizeException, and a len that runs past the buffer
        // end makes get throw BufferUnderflowException; the getters below catch both.
        final byte[] bytes = new byte[len];
        // The duplicate shares content but keeps its own position, so moving it leaves
        // sharedBuffer's position untouched.
        final ByteBuffer view = instance.sharedBuffer.duplicate();
        view.position(offset);
        view.get(bytes);
        return new String(bytes, "UTF-8");
    }

    public static final String getTrackTitle()
    {
        String title = null;
        try
        {
            // The title's byte count is held as a four-byte int in a field apart from its bytes.
            int len = instance.sharedBuffer.getInt(titleLengthOffset);
            // Any failure, such as a bad length, makes this return null
            // instead of throwing.
            title = readString(titleOffset, len);
        }
        catch (Exception e)
        {
        }
        return title;
    }

    public static final String getArtistName()
    {
        String name = null;
        try
        {
            // Same length-then-bytes read as the title; any exception leaves name null.
            int len = instance.sharedBuffer.getInt(artistNameLengthOffset);
            name = readString(artistNameOffset, len);
        }
        catch (Exception e)
        {
        }
        return name;
    }

    public static long getCurrentArtistId()
    {
        // Absolute reads like this never move the buffer position, so concurrent readers do not
        // disturb each other.
        return instance.sharedBuffer.getLong(artistIdOffset);
    }

    public static native int getSizeofOrcasApi();

    public static float getTotalTrackSeconds()
    {
        // Durations are held as four-byte floats in seconds.
        return instance.sharedBuffer.getFloat(totalSecondsOffset);
    }

    public static long getCurrentTrackId()
    {
        return instance.sharedBuffer.getLong(trackIdOffset);
    }

    public static boolean isPlaying()
    {
        return playLoop.isPlaying();
    }

    public static native boolean isSessionKeySet();

    public static float getPlayedTrackSeconds()
    {
        return instance.sharedBuffer.getFloat(playedSecondsOffset);
    }

    /**
     * Gets the playback progress percentage.
     *
     * @return progress as a value from 0 to 100
     */
    public static int getPlaybackPercent()
    {
        // Adding 0.5 before the int cast rounds non-negative values to nearest: 61 of 120 seconds
        // gives 50.83 + 0.5 = 51.33, then 51. A total of zero yields infinity, cast to
        // Integer.MAX_VALUE, or NaN when nothing has played, cast to 0.
        return (int) ((instance.sharedBuffer.getFloat(playedSecondsOffset) * 100) / instance.sharedBuffer.getFloat(totalSecondsOffset) + 0.5f);
    }

    public static int getDownloadProgress()
    {
        // getChar reads two bytes as an unsigned value, so the result lies between 0 and 65535.
        return instance.sharedBuffer.getChar(downloadProgressOffset);
    }

    /**
     * Gets the total number of tracks in the current playlist/track selection.
     * @return
     *The total number of tracks in the current playlist
     */
    public static int getQueueSize()
    {
        // Read as a four-byte int at the native queue size offset.
        return instance.sharedBuffer.getInt(queueSizeOffset);
    }

    public static int getCurrentTrackIdx()
    {
        return instance.sharedBuffer.getInt(trackIdxOffset);
    }

    public static native void nativeSetPlayingVideo(boolean playerIsPlayingVideo);

    public static long getCurrentAlbumId()
    {
        return instance.sharedBuffer.getLong(albumIdOffset);
    }

    public static String getAlbumName()
    {
        String name = null;
        try
        {
            // Same length-then-bytes read as the title, returning null on any failure.
            int len = instance.sharedBuffer.getInt(albumNameLengthOffset);
            name = readString(albumNameOffset, len);
        }
        catch (Exception e)
        {
        }
        return name;
    }

    /**
     * Resumes only when native code allows it; restart unpauses, opens both gates, cancels any
     * fade and reapplies the volume unless muted. An exception from restart leaves the result
     * false, and listeners are still notified once native code allowed the attempt.
     */
    public static boolean play()
    {
        boolean result = false;
        if (shouldTogglePlay())
        {
            try
            {
                result = playLoop.restart();
            }
            catch(Exception e)
            {
            }
            PlayQueueAPI.onStatusChanged();
        }
        return result;
    }

    public static native boolean playAutoCachedTracksNative(long trackId, String linksJSON);

    public static native boolean playCatalogContainerNative(long contentId, long containerId, int containerType, String linksJson);

    public static native boolean playFromUriNative(long containerId, String tracksJson, String linksJson, boolean canPlayIMO, boolean canPlay4U);

    public static native boolean playHistoryTracksNative(long trackId, String jsonObject);

    public static native boolean playNext();

    public static native boolean playOfflineTrackEntriesNative(long firstTrackId, String linksJson);

    public static native boolean playOfflineTracksNative(long trackId, long containerId, int containerType, String jsonObject);

    public static native boolean playPrevious(boolean reStart);

    public static native boolean playTrackOnPlayQueue(long trackId);

    public static boolean isShuffleOn()
    {
        // The flag is a two-byte field, and any nonzero value counts as on.
        return instance.sharedBuffer.getChar(shuffleOnOffset) != 0;
    }

    public static boolean isInPlay4U()
    {
        return instance.sharedBuffer.getChar(inPlay4UOffset) != 0;
    }

    public static native boolean retrievePlayQueue(int maxQueueSize);

    /**
     * Read as a two-byte flag, with any nonzero value meaning true.
     */
    public static boolean isPlayingFromRecommendations()
    {
        return instance.sharedBuffer.getChar(isPlayingFromRecommendationsOffset) != 0;
    }

    public static native void scrubToPercent(float percentage);

    public static native void setCacheDirectories(String cacheDirectoryName, String offlineDirectoryName);

    public static native void setMaxDownloadSpeeds(int maxSpeed);

    public static native void setOffline(boolean offlineMode);

    public static native void setPlayStarted();

    public static native void setPlayerType(String playerType);

    public static native void setServerURLs(String primaryUrl, String secondaryUrl, String tertiaryUrl, String fallbackUrl);

    public static native void setServiceToken(String serviceToken);

    public static native void setSession(long userId, String sessionId, String encryptionPassKey, boolean offline, boolean enabledFlag,
            String token, int tokenTimestamp, String sessionTag, String sessionScope);

    public static native void setTempDirectory(String tempDirectoryName);

    /**
     * Native decision consulted by both togglePlay and play before the loop is resumed.
     */
    public static native boolean shouldTogglePlay();

    public static native void startWorkerThread();

    public static boolean stop()
    {
        // requestStop closes the idle gate, sets the stop flag and interrupts the thread, so the
        // loop leaves its decode loop and waits for the next start; this returns true in every
        // case.
        playLoop.requestStop();
        PlayQueueAPI.onStatusChanged();
        return true;
    }

    public static native boolean stopPlayer();

    public static int getRepeatMode()
    {
        return instance.sharedBuffer.getInt(repeatModeOffset);
    }

    public static native int toggleRepeat();

    public static native boolean toggleShuffle();

    /**
     * Order matters: the shared buffer goes to native code first, then directories and server URLs
     * are set, and only then is the play loop created, whose constructor opens the native decoder
     * and starts its thread. The allocation result is ignored, and true is returned every time.
     */
    public final boolean initialize(String internalTemp, String cache, String offline, String primaryUrl, String secondaryUrl, String tertiaryUrl, String fallbackUrl,
            String apkFilePath)
    {
        allocateOrcasApi(sharedBuffer, apkFilePath);
        setTempDirectory(internalTemp);
        setCacheDirectories(cache, offline);
        setServerURLs(primaryUrl, secondaryUrl, tertiaryUrl, fallbackUrl);
        playLoop = new AtPlayLoop();
        return true;
    }

    /**
     * Each offsetOf method gives the byte position of one field in the shared buffer; all run
     * during class initialization, before any instance exists.
     */
    public static native int offsetOfPlayedTrackSeconds();

    public static native int offsetOfCurrentDownloadProgress();

    public static native int offsetOfCurrentArtistId();

    public static native int offsetOfCurrentTrackId();

    public static native int offsetOfTotalTrackSeconds();

    public static native int offsetOfQueueSize();

    public static native int offsetOfCurrentTrackIdx();

    public static native int offsetOfCurrentContainerId();

    public static native int offsetOfCurrentAlbumId();

    public static native int offsetOfCurrentContainerType();

    public static native int offsetOfShuffleOn();

    public static native int offsetOfRepeatMode();

    public static native int offsetOfCurrentArtistNameLength();

    public static native int offsetOfCurrentArtistName();

    public static native int offsetOfCurrentTitleLength();

    public static native int offsetOfCurrentTitle();

    public static native int offsetOfCurrentAlbumNameLength();

    public static native int offsetOfCurrentAlbumName();

    public static native int offsetOfInPlay4U();

    public static native int offsetOfIsPlayingFromRecommendations();

    public static native int offsetOfVolume();

    public static native int offsetOfMute();
}
