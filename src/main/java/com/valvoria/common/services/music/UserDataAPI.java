/*
 * Connects Java callers to a native user-data library covering favourites, follows, likes, user
 * playlists, listening history and offline content. Request methods turn each
 * MusicObject$MusicObjectType into a native id through typeToNativeId and parse ids with
 * Long.valueOf before calling a native function. The static on* callbacks wrap results in Messages
 * and post them to the handler built in the constructor. Offline progress and storage figures are
 * read straight from a direct ByteBuffer shared with native code, at offsets fetched once
 * construct succeeds. Static methods that touch instance state use the most recently constructed
 * object, so an instance must exist before they run.
 */
package com.valvoria.common.services.music;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserDataAPI
{
    /**
     * The constructor sets this to the newest instance. Static methods below dereference it, so
     * calling them before any construction throws NullPointerException, and some of them swallow
     * that exception.
     */
    static UserDataAPI                     instance;
    /**
     * Both maps are filled in the static initializer and wrapped read-only, so put on either one
     * throws UnsupportedOperationException.
     */
    public static final Map<MusicObject$MusicObjectType, Integer> typeToNativeId;
    public static final Map<Integer, MusicObject$MusicObjectType> nativeIdToType;
    /**
     * Parses each raw object buffer in onGetDataReceived. While it is null, received data is
     * dropped and that callback returns false.
     */
    private static MusicServiceDefinitions$DelegateI delegate;
    /**
     * Package-visible listener slots. Each setter replaces its slot outright, so only one listener
     * of each kind is held at a time.
     */
    static UserDataAPI$OperationResultDelegate   operationResultDelegate;
    static CompletionCallback syncListener;
    static DoneCallback cacheStatusListener;
    static StateChangeListener          playlistStatusListener;
    /**
     * Byte offsets into sharedBuffer, reported by the native side after a successful construct. -1
     * means unknown, and the matching getter then returns 0, false or null.
     */
    private int targetObjectTypeOffset;
    private int containerTypeOffset;
    private int containerIdOffset;
    private int containerProgressOffset;
    private int trackIdOffset;
    private int trackProgressOffset;
    private int trackFileSizeOffset;
    private int globalProgressOffset;
    private int isWorkingOffset;
    private int isEditionEnabledOffset;
    private int usedSpaceOffset;
    private int systemAvailableSpaceOffset;
    private int userDefinedSpaceOffset;
    private int userUsedSpaceOffset;
    private int totalRequiredSpaceOffset;
    private int lastDownloadableItemPriorityOffset;
    private int isVerifyingOffset;
    private int maxUsableSpaceOffset;
    /**
     * Null until construct stores it. While it is null, every settings getter below returns false,
     * 0 or null and every settings setter does nothing.
     */
    private PlaybackInfo offlineSettings;
    /**
     * Monitor that guards offlineStatusHandler between construct and the oACSC, oAFD and oAPSC
     * callbacks.
     */
    private final Object lock;
    private MusicIdsListener offlineStatusHandler;
    /**
     * Every on* callback that reports an event posts its Message to this handler.
     */
    final Handler                               handler;
    /**
     * Open requests keyed by request id. Every access in this class synchronizes on the map
     * itself.
     */
    final HashMap<Integer, PendingRequest>      pendingRequests;
    /**
     * Scratch list that cancelRequests reuses to hold the ids it collects under the map lock.
     */
    private final ArrayList<Integer>            pendingRequestIds;
    /**
     * Memory that native code writes and the offset getters read. It is handed over in
     * nativeConstruct together with its capacity.
     */
    private final ByteBuffer                    sharedBuffer;
    /**
     * Registered listeners, kept free of null and duplicates by addOperationResultListener.
     */
    final ArrayList<UserDataAPI$OperationResultListener>     operationResultListeners;
    
    
    /**
     * Every offset starts at -1, so the getters return defaults until construct runs. The lint
     * suppression covers the Integer-keyed HashMap.
     */
    @SuppressLint("UseSparseArrays")
    public UserDataAPI()
    {
        super();
        this.targetObjectTypeOffset = -1;
        this.containerTypeOffset = -1;
        this.containerIdOffset = -1;
        this.containerProgressOffset = -1;
        this.trackIdOffset = -1;
        this.trackProgressOffset = -1;
        this.trackFileSizeOffset = -1;
        this.globalProgressOffset = -1;
        this.isWorkingOffset = -1;
        this.isEditionEnabledOffset = -1;
        this.usedSpaceOffset = -1;
        this.systemAvailableSpaceOffset = -1;
        this.userDefinedSpaceOffset = -1;
        this.userUsedSpaceOffset = -1;
        this.totalRequiredSpaceOffset = -1;
        this.lastDownloadableItemPriorityOffset = -1;
        this.isVerifyingOffset = -1;
        this.maxUsableSpaceOffset = -1;
        this.offlineSettings = null;
        this.lock = new Object();
        this.offlineStatusHandler = null;
        this.pendingRequests = new HashMap<Integer, PendingRequest>();
        this.pendingRequestIds = new ArrayList<Integer>();
        // 4194304 bytes is 4 × 1024 × 1024, a 4 MiB block. A direct buffer is used because native
        // code can reach its memory.
        this.sharedBuffer = ByteBuffer.allocateDirect(4194304);
        // Little-endian order means getShort and getLong read the lowest byte first, so bytes 02
        // 00 at an offset read back as the short 2.
        this.sharedBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The handler receives this instance when it is created.
        this.handler = new UserDataMessageHandler(this);
        this.operationResultListeners = new ArrayList<UserDataAPI$OperationResultListener>();
        // Assigned last, after every field is set. A later construction replaces this object for
        // all static methods.
        UserDataAPI.instance = this;
    }
    
    /**
     * Replaces the parser used by onGetDataReceived; null makes that callback ignore incoming
     * data.
     */
    public static void setDelegate(final MusicServiceDefinitions$DelegateI delegate) {
        UserDataAPI.delegate = delegate;
    }
    
    /**
     * Stores a single delegate, and a new call replaces the previous one.
     */
    public static void setOperationResultDelegate(final UserDataAPI$OperationResultDelegate operationResultDelegate) {
        UserDataAPI.operationResultDelegate = operationResultDelegate;
    }
    
    /**
     * Ignores null and listeners already present, so each listener is held once. Throws
     * NullPointerException if no instance has been constructed.
     */
    public static void addOperationResultListener(final UserDataAPI$OperationResultListener operationResultListener) {
        if (operationResultListener != null && !UserDataAPI.instance.operationResultListeners.contains(operationResultListener)) {
            UserDataAPI.instance.operationResultListeners.add(operationResultListener);
        }
    }
    
    /**
     * Removes the listener by equals; null or an absent listener is a no-op.
     */
    public static void removeOperationResultListener(final UserDataAPI$OperationResultListener searchedListener) {
        if (searchedListener != null && UserDataAPI.instance.operationResultListeners.contains(searchedListener)) {
            UserDataAPI.instance.operationResultListeners.remove(searchedListener);
        }
    }
    
    public static final void setSyncListener(final CompletionCallback listener) {
        UserDataAPI.syncListener = listener;
    }
    
    /**
     * Clears the slot only when the given callback is the current one, so an older owner cannot
     * remove a listener that was set after it.
     */
    public static final void clearSyncListener(final CompletionCallback completionCallback) {
        if (UserDataAPI.syncListener == completionCallback) {
            UserDataAPI.syncListener = null;
        }
    }
    
    /**
     * Both catalog methods only forward the listener and the catalog item id to
     * CatalogAPIJsonCache.
     */
    public static final void registerCatalogCallback(final CatalogEntryListener catalogEntryListener, final int catalogItemId) {
        CatalogAPIJsonCache.addTagId(catalogEntryListener, catalogItemId);
    }
    
    public static final void unregisterCatalogCallback(final CatalogEntryListener catalogEntryListener, final int catalogItemId) {
        CatalogAPIJsonCache.removeTagId(catalogEntryListener, catalogItemId);
    }
    
    public static void setCacheStatusListener(final DoneCallback listener) {
        UserDataAPI.cacheStatusListener = listener;
    }
    
    public static void setPlaylistStatusListener(final StateChangeListener listener) {
        UserDataAPI.playlistStatusListener = listener;
    }
    
    /**
     * The length is cast to short, so arrays longer than 32767 elements wrap: 40000 elements would
     * be reported as -25536. A null array throws NullPointerException.
     */
    public static void setOfflineCoverSizes(final short[] array) {
        nativeSetOnfflineCoverSizes(array, (short)array.length);
    }
    
    /**
     * Passes both arguments straight to native code and returns its answer.
     */
    public static final boolean reportVideoPlay(final long n, final int n2) {
        return nativeReportVideoPlay(n, n2);
    }
    
    /**
     * Looks up the native id for the object's type and converts its id with Long.valueOf. An
     * unmapped type throws NullPointerException when unboxed, and nothing here catches it.
     */
    public static boolean isReadyForOfflinePlay(final MediaObject mediaObject) {
        return nativeIsReadyForOfflinePlay(UserDataAPI.typeToNativeId.get(mediaObject.getMusicObjectType()), Long.valueOf(mediaObject.getId()));
    }
    
    /**
     * Any Exception or OutOfMemoryError from the lookup, the id parsing or the native call is
     * swallowed, so false means either not a favourite or a failure.
     */
    public static boolean isFavourite(final MusicObject musicObject) {
        boolean nativeIsFavourite = false;
        try {
            nativeIsFavourite = nativeIsFavourite(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
        }
        catch (OutOfMemoryError error) {}
        catch (Exception ex) {}
        return nativeIsFavourite;
    }
    
    /**
     * n is passed through unchanged as the native call's third argument.
     */
    public static boolean dislike(final MusicObject musicObject, final int n) {
        return nativeDislike(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), n);
    }
    
    /**
     * For tracks, playlists and albums, the second object's id becomes the third native argument,
     * or 0 when that object is null.
     */
    public static boolean addToFavourites(final MusicObject musicObject, final MusicObject musicObject2) {
    	boolean reNative = false;
        try {
        	
                // Unsupported types reach the IllegalArgumentException in the default branch, but
                // the surrounding catch swallows it. The caller therefore just gets false, as it
                // also does for a null first argument.
                switch (musicObject.getMusicObjectType()) {
                case TRACK:
                case PLAYLIST:
                case ALBUM: {
                	
                	long id = 0;
                	if( musicObject2 != null )
                		id = Long.valueOf(musicObject2.getId());
                	
                	// Both ids are parsed before the native call, so a non-numeric id throws
                	// NumberFormatException inside the try and the method returns false.
                	reNative = nativeAddToFavourites(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), id );
                	break;
                    }
                
                
                case ARTIST:
                	
                	// Artists ignore the second object and always send 0.
                	reNative = nativeAddToFavourites(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), 0 );
                	break;
                
                default: throw new IllegalArgumentException(String.format("addToFavourites not ready for '%s'", (musicObject != null)?musicObject.getMusicObjectType().name():"(null)"));
                }
        }
        catch (OutOfMemoryError e2) {}
        catch (Exception e3) 	{ }
        return reNative;
    }
    
    /**
     * Passes the parsed playlist id to native code. Nothing is caught here, so any exception
     * reaches the caller.
     */
    public static boolean deleteUserPlaylist(final Playlist playlist) {
        return nativeDeleteUserPlaylist(Long.valueOf(playlist.getId()));
    }
    
    /**
     * from and to are widened from int to the long parameters of the native function.
     */
    public static boolean moveTrackWithinUserPlaylist(final Playlist playlist, final int from, final int to) {
        return nativeMoveTrackWithinUserPlaylist(Long.valueOf(playlist.getId()), from, to);
    }
    
    /**
     * Only tracks, playlists and albums pass the check. Unlike the favourite methods, the
     * IllegalArgumentException here is not caught and reaches the caller.
     */
    public static boolean addToUserPlaylist(final Playlist playlist, final MusicObject musicObject) {
        final MusicObject$MusicObjectType musicObjectType = musicObject.getMusicObjectType();
        switch (musicObjectType) {
            case TRACK:
            case PLAYLIST:
            case ALBUM: {
                break;
            }
            default: {
                throw new IllegalArgumentException(String.format("%s can't be added to a playlist!", musicObject.getMusicObjectType().name()));
            }
        }
        return nativeAddToUserPlaylist(Long.valueOf(playlist.getId()), UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
    }
    
    /**
     * The id array goes to native code exactly as given.
     */
    public static boolean removeTracksFromUserPlaylist(final Playlist playlist, final long[] array) {
        return nativeRemoveTracksFromUserPlaylist(Long.valueOf(playlist.getId()), array);
    }
    
    /**
     * Follows the same type rule as addToUserPlaylist. The name and description go to the native
     * call together with the item's native type and parsed id.
     */
    public static boolean addToNewUserPlaylist(final String name, final String description, final MusicObject musicObject) {
        final MusicObject$MusicObjectType musicObjectType = musicObject.getMusicObjectType();
        switch (musicObjectType) {
            case TRACK:
            case PLAYLIST:
            case ALBUM: {
                break;
            }
            default: {
                throw new IllegalArgumentException(String.format("%s can't be added to a playlist!", musicObject.getMusicObjectType().name()));
            }
        }
        return nativeAddToNewUserPlaylist(name, description, UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
    }
    
    /**
     * Builds parallel track-id and timestamp arrays from the history entries. The arrays are sent
     * only if every entry is a section or an element with a track.
     */
    public static boolean historyEdit(final ArrayList<HistoryEntry> list) {
    	
    	// One extra slot holds the closing zero pair at the end of the arrays.
    	int total = list.size();
    	total++;
    	
    	// count is the next array slot and advances only for tracks. i counts every accepted
    	// entry, sections included.
    	int count = 0;
    	long[] array = new long[ total ];
    	int[] array2 = new int[ total ];
    	int i = 0;
    	
    	// Worked case: SECTION, then track 42 at 100, then track 7 at 200. This gives size 3,
    	// arrays [42,7,0,0] and [100,200,0,0], count 2 and i 3. An element without a track, or any
    	// other entry type, leaves i short of the size.
    	for( HistoryEntry entry: list )
    		if( entry.getEntryType() == HistoryEntry.EntryType.SECTION )
    			i++;
    		else if( entry.getEntryType() == HistoryEntry.EntryType.ELEMENT && entry.getTrack() != null )
	    		{
	    			array[count] = Long.valueOf(entry.getTrack().getId());
	    			array2[count] = entry.getTimestamp();
	    			i++;
	    			count++;
	    		}
    	
    	// New Java arrays are zero-filled, so the slots from count onward are already 0. i never
    	// exceeds list.size(), so this index stays inside the arrays.
    	array[i] = 0;
		array2[i] = 0;
    	
    	// i equals list.size() only when no entry was skipped. Otherwise the && stops before the
    	// native call and the method returns false.
    	return i == total-1 && nativeHistoryEdit(array, array2);
    }
    
    /**
     * Encodes each list of offline entries as three parallel arrays closed by a zero row, then
     * sends all six arrays to native code in one call.
     */
    public static boolean offlineEdit(final ArrayList<MusicObject> list, final ArrayList<MusicObject> list2) {
        final int n = list.size() + 1;
        final int[] array = new int[n];
        final long[] array2 = new long[n];
        final long[] array3 = new long[n];
        int n2 = 0;
        for (final MusicObject musicObject : list) {
            final OfflineEntry offlineEntry = musicObject.getOfflineEntry();
            // A track is sent as its container's native type and id plus the track id; any other
            // item is sent as its own type and id plus 0. With ALBUM as 0 and PLAYLIST as 1, a
            // track 55 in album 9 becomes (0, 9, 55) and playlist 3 becomes (1, 3, 0).
            if (offlineEntry.getItemType() == MusicObject$MusicObjectType.TRACK) {
                array[n2] = UserDataAPI.typeToNativeId.get(offlineEntry.getContainerType());
                array2[n2] = Long.valueOf(offlineEntry.getContainerId());
                array3[n2] = offlineEntry.getItemId();
            }
            else {
                array[n2] = UserDataAPI.typeToNativeId.get(offlineEntry.getItemType());
                array2[n2] = Long.valueOf(offlineEntry.getItemId());
                array3[n2] = 0L;
            }
            ++n2;
        }
        // Zero row that ends the first set; the array length is list.size() + 1 to make room for
        // it.
        array[n2] = 0;
        array2[n2] = 0L;
        array3[n2] = 0L;
        // The second list is encoded the same way into its own three arrays.
        final int n3 = list2.size() + 1;
        final int[] array4 = new int[n3];
        final long[] array5 = new long[n3];
        final long[] array6 = new long[n3];
        int n4 = 0;
        for (final MusicObject musicObject2 : list2) {
            final OfflineEntry offlineEntry2 = musicObject2.getOfflineEntry();
            if (offlineEntry2.getItemType() == MusicObject$MusicObjectType.TRACK) {
                array4[n4] = UserDataAPI.typeToNativeId.get(offlineEntry2.getContainerType());
                array5[n4] = Long.valueOf(offlineEntry2.getContainerId());
                array6[n4] = offlineEntry2.getItemId();
            }
            else {
                array4[n4] = UserDataAPI.typeToNativeId.get(offlineEntry2.getItemType());
                array5[n4] = Long.valueOf(offlineEntry2.getItemId());
                array6[n4] = 0L;
            }
            ++n4;
        }
        // Closing zero row for the second set.
        array4[n4] = 0;
        array5[n4] = 0L;
        array6[n4] = 0L;
        return nativeOfflineEdit(array, array2, array3, array4, array5, array6);
    }
    
    /**
     * Passes the flag straight to native code.
     */
    public static final boolean setHistoryEditionEnabled(final boolean b) {
        return nativeSetHistoryEditionEnabled(b);
    }
    
    /**
     * Each settings wrapper maps onto one offlineSettings method, shown in its body. It returns
     * false, 0 or null when construct has not supplied settings; this one reads isFeatureEnabled.
     */
    public static final boolean areMobileNetworkDownloadsAllowed() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.isFeatureEnabled() : false;
    }
    
    /**
     * Reads getPrimaryLimit, or returns 0 without settings.
     */
    public static final long avgHighQualityAudioFileSize() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getPrimaryLimit() : 0L;
    }
    
    /**
     * Reads getSecondaryLimit, or returns 0 without settings.
     */
    public static final long avgLowQualityAudioFileSize() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getSecondaryLimit() : 0L;
    }
    
    /**
     * Reads isCacheEnabled; setCalculateCacheSizeLimit below writes the same flag through
     * setCacheEnabled.
     */
    public static final boolean calculateCacheSizeLimit() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.isCacheEnabled() : false;
    }
    
    /**
     * Does nothing while offlineSettings is null.
     */
    public static final void setCalculateCacheSizeLimit(final boolean favourite) {
        if (UserDataAPI.instance.offlineSettings != null) {
            UserDataAPI.instance.offlineSettings.setCacheEnabled(favourite);
        }
    }
    
    /**
     * Reads getExternalStorageBytes, or returns 0 without settings.
     */
    public static final long getDeviceSpaceCapacity() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getExternalStorageBytes() : 0L;
    }
    
    /**
     * The type check runs first and throws IllegalArgumentException, uncaught, for anything but
     * artists, channels and genres. An empty id then returns false without asking native code.
     */
    public static boolean isFollowed(final MusicObject musicObject) {
        boolean nativeIsFollowed = false;
        switch (musicObject.getMusicObjectType()) {
            case ARTIST:
            case CHANNEL:
            case GENRE: {
                break;
            }
            default: {
                throw new IllegalArgumentException(String.format("%s can't be followed!", musicObject.getMusicObjectType().name()));
            }
        }
        if (musicObject != null && musicObject.getId().length() > 0) {
            nativeIsFollowed = nativeIsFollowed(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
        }
        return nativeIsFollowed;
    }
    
    /**
     * n is forwarded unchanged, matching the third argument of dislike.
     */
    public static boolean isDisliked(final MusicObject musicObject, final int n) {
        return nativeIsDisliked(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), n);
    }
    
    /**
     * Mirrors addToFavourites. Tracks, playlists and albums send the second object's id or 0
     * third, and artists send 0. Every exception, including the unsupported-type
     * IllegalArgumentException, ends as false.
     */
    public static boolean removeFromFavourites(final MusicObject musicObject, final MusicObject mo) {
    	boolean nativeRemoveFavourite = false;
        try {
        	
                switch (musicObject.getMusicObjectType()) {
                case TRACK:
                case PLAYLIST:
                case ALBUM: {
                	
                	long id = 0;
                	if( mo != null )
                		id = Long.valueOf(mo.getId());
                	
                	nativeRemoveFavourite = nativeRemoveFromFavourites(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), id );
                	break;
                    }
                
                
                case ARTIST:
                	
                	nativeRemoveFavourite = nativeRemoveFromFavourites(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), 0 );
                	break;
                
                default: throw new IllegalArgumentException(String.format("removeFromFavourites not ready for '%s'", (musicObject != null)?musicObject.getMusicObjectType().name():"(null)"));
                }
        }
        catch (OutOfMemoryError e2) {}
        catch (Exception e3) 	{ }
        return nativeRemoveFavourite;
    }
    
    /**
     * Reads getMaxMemoryBytes, or returns 0 without settings.
     */
    public static final long getMaxInitialOfflineCacheSizeLimit() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getMaxMemoryBytes() : 0L;
    }
    
    /**
     * Reads getMaxCacheSizeBytes, or returns 0 without settings.
     */
    public static final long getMaxOfflineCacheSize() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getMaxCacheSizeBytes() : 0L;
    }
    
    /**
     * Reads getSecondaryCacheSizeBytes, or returns 0 without settings.
     */
    public static final long getMinAutoCacheSize() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getSecondaryCacheSizeBytes() : 0L;
    }
    
    /**
     * Passes the flag straight to native code and returns its result.
     */
    public static boolean setOnTheGoEditionEnabled(final boolean b) {
        return nativeSetOnTheGoEditionEnabled(b);
    }
    
    /**
     * Encodes the list as offlineEdit does, one triple per entry plus a zero row, and returns the
     * long array produced by native code.
     */
    public static long[] offlineCalculate(final ArrayList<MusicObject> list) {
        final int n = list.size() + 1;
        final int[] array = new int[n];
        final long[] array2 = new long[n];
        final long[] array3 = new long[n];
        int n2 = 0;
        for (final MusicObject musicObject : list) {
            final OfflineEntry offlineEntry = musicObject.getOfflineEntry();
            if (offlineEntry.getItemType() == MusicObject$MusicObjectType.TRACK) {
                array[n2] = UserDataAPI.typeToNativeId.get(offlineEntry.getContainerType());
                array2[n2] = Long.valueOf(offlineEntry.getContainerId());
                array3[n2] = offlineEntry.getItemId();
            }
            else {
                array[n2] = UserDataAPI.typeToNativeId.get(offlineEntry.getItemType());
                array2[n2] = Long.valueOf(offlineEntry.getItemId());
                array3[n2] = 0L;
            }
            ++n2;
        }
        array[n2] = 0;
        array2[n2] = 0L;
        array3[n2] = 0L;
        return nativeOfflineCalculate(array, array2, array3);
    }
    
    /**
     * Returns getCommercialNames, or null rather than an empty array when there are no settings.
     */
    public static final String[] rAST() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getCommercialNames() : null;
    }
    
    /**
     * Only updates offlineSettings through setCacheSize, and does nothing while settings are
     * absent.
     */
    public static final void setUserDefinedSpaceForOfflineContent(final long lastPlayed) {
        if (UserDataAPI.instance.offlineSettings != null) {
            UserDataAPI.instance.offlineSettings.setCacheSize(lastPlayed);
        }
    }
    
    /**
     * Uses the same artist, channel and genre check as isFollowed. Other types throw
     * IllegalArgumentException to the caller before any native call.
     */
    public static boolean follow(final MusicObject musicObject) {
        switch (musicObject.getMusicObjectType()) {
            case ARTIST:
            case CHANNEL:
            case GENRE: {
                break;
            }
            default: {
                throw new IllegalArgumentException(String.format("%s can't be followed!", musicObject.getMusicObjectType().name()));
            }
        }
        return nativeFollow(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
    }
    
    /**
     * Uses the same type check and message text as follow, then asks native code to unfollow.
     */
    public static boolean unfollow(final MusicObject musicObject) {
        switch (musicObject.getMusicObjectType()) {
            case ARTIST:
            case CHANNEL:
            case GENRE: {
                break;
            }
            default: {
                throw new IllegalArgumentException(String.format("%s can't be followed!", musicObject.getMusicObjectType().name()));
            }
        }
        return nativeUnfollow(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
    }
    
    /**
     * Accepts tracks, playlists and albums only. The second object's id, or 0 when it is null, is
     * passed third, and any exception, including the unsupported-type one, yields false.
     */
    public static boolean addToOnTheGo(final MusicObject musicObject, final MusicObject musicObject2) {
    	boolean reNat = false;
    	
        try {
                switch (musicObject.getMusicObjectType()) {
                case TRACK:
                case PLAYLIST:
                case ALBUM: {
                	
                	reNat = nativeAddToOnTheGo( UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), musicObject2 != null?Long.valueOf(musicObject2.getId()):0L );
                	break;
                    }
                default: throw new IllegalArgumentException(String.format("addToOnTheGo not ready for '%s'", (musicObject != null)?musicObject.getMusicObjectType().name():"(null)"));
                }
        }
        catch (OutOfMemoryError e2) {}
        catch (Exception e3) 	{ }
        return reNat;
    }
    
    /**
     * Same rules and error handling as addToOnTheGo, but calls the native removal instead.
     */
    public static boolean removeFromOnTheGo(final MusicObject musicObject, final MusicObject musicObject2) {
    	boolean reNat = false;
    	
        try {
                switch (musicObject.getMusicObjectType()) {
                case TRACK:
                case PLAYLIST:
                case ALBUM: {
                	
                	reNat = nativeRemoveFromOnTheGo( UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()), musicObject2 != null?Long.valueOf(musicObject2.getId()):0L );
                	break;
                    }
                default: throw new IllegalArgumentException(String.format("removeFromOnTheGo not ready for '%s'", (musicObject != null)?musicObject.getMusicObjectType().name():"(null)"));
                }
        }
        catch (OutOfMemoryError e2) {}
        catch (Exception e3) 	{ }
        return reNat;
    }
    
    /**
     * Swallows every Exception and OutOfMemoryError, so false also stands for a failed lookup or
     * parse.
     */
    public static boolean isOnTheGo(final MusicObject musicObject) {
        boolean nativeIsOnTheGo = false;
        try {
            nativeIsOnTheGo = nativeIsOnTheGo(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
        }
        catch (OutOfMemoryError error) {}
        catch (Exception ex) {}
        return nativeIsOnTheGo;
    }
    
    /**
     * like and unlike pass the native type and parsed id without any type check, so an unmapped
     * type throws to the caller.
     */
    public static boolean like(final MusicObject musicObject) {
        return nativeLike(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
    }
    
    public static boolean unlike(final MusicObject musicObject) {
        return nativeUnlike(UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
    }
    
    /**
     * Both network setters pass the flag straight to native code and return its result.
     */
    public static boolean setUsingMobileNetworks(final boolean b) {
        return nativeSetUsingMobileNetworks(b);
    }
    
    public static boolean setMobileOfflineDownloadsEnabled(final boolean b) {
        return nativeSetMobileOfflineDownloadsEnabled(b);
    }
    
    /**
     * Reads isSettingsActive; the setter below writes the same value through setSettingsEnabled.
     */
    public static final boolean shouldMigrateISOCountryCache() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.isSettingsActive() : false;
    }
    
    public static final void setShouldMigrateISOCountryCache(final boolean offline) {
        if (UserDataAPI.instance.offlineSettings != null) {
            UserDataAPI.instance.offlineSettings.setSettingsEnabled(offline);
        }
    }
    
    /**
     * Reads isEnabledFlag, or returns false without settings.
     */
    public static final boolean useHighQualityAudio() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.isEnabledFlag() : false;
    }
    
    /**
     * Reads getCacheSizeBytes, the value that setUserDefinedSpaceForOfflineContent sets through
     * setCacheSize.
     */
    public static final long userDefinedSpaceForOfflineContent() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.getCacheSizeBytes() : 0L;
    }
    
    /**
     * True when the calling thread is the thread running the main Looper.
     */
    public static final boolean usingMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
    
    /**
     * Reads isMobileNetwork, or returns false without settings.
     */
    public static final boolean usingMobileNetworks() {
        return (UserDataAPI.instance.offlineSettings != null) ? UserDataAPI.instance.offlineSettings.isMobileNetwork() : false;
    }
    
    /**
     * Native entry points. Type arguments are ids from typeToNativeId, and object ids are parsed
     * longs.
     */
    public static native boolean nativeAddToFavourites( final int nativeId, final long n, final long n2);

    public static native boolean nativeAddToNewUserPlaylist( final String name, final String description, final int nativeId, final long n);
    
    public static native boolean nativeAddToOnTheGo( final int i, final long j, final long j2 );
    
    public static native boolean nativeAddToUserPlaylist(final long n, final int nativeId, final long n2);
    
    /**
     * cancelRequests calls this once for each request id it collects.
     */
    public static native boolean nativeCancel(final int n);
    
    public static native boolean nativeChangeUserSessionAudioQuality(final boolean b);
    
    /**
     * Receives sharedBuffer as a plain Object plus its capacity. construct calls it before any
     * offset query.
     */
    public static native boolean nativeConstruct( final String clientId, final String clientSecret, final String language, final String brand, final String country, final String uuid, final Object o, final int n);
    
    public static native boolean nativeDeleteUserPlaylist(final long n);
    
    public static native boolean nativeDislike(final int nativeId, final long n, final int n2);
    
    public static native boolean nativeFollow(final int nativeId, final long n);
    
    public static native boolean nativeGetHistoryEntries(final int n);
    
    public static native String nativeGetOfflineCurrentContainerName();
    
    public static native String nativeGetOfflineCurrentTrackName();
    
    /**
     * Receives the same request id that the start method used as the pendingRequests key.
     */
    public static native boolean nativeGetOfflineObjects(final int reqId, final int nativeId );
    
    public static native boolean nativeGetOfflineTracks(final int n, final int nativeId, final long n2);
    
    public static native int nativeGetTotalOfflineEntries();
    
    public static native boolean nativeHistoryEdit(final long[] array, final int[] array2);
    
    public static native boolean nativeIsDisliked(final int nativeId, final long n, final int n2);
    
    public static native boolean nativeIsFavourite(final int nativeId, final long n);
    
    public static native boolean nativeIsFollowed(final int nativeId, final long n);
    
    public static native boolean nativeIsOnTheGo(final int i, final long j );
    
    public static native boolean nativeIsReadyForOfflinePlay(final int nativeId, final long n);
    
    public static native boolean nativeLike(final int nativeId, final long n);
    
    /**
     * Takes longs, while the Java wrapper passes int positions.
     */
    public static native boolean nativeMoveTrackWithinUserPlaylist(final long n, final long n2, final long n3);
    
    public static native long[] nativeOfflineCalculate(final int[] array, final long[] array2, final long[] array3);
    
    public static native boolean nativeOfflineEdit(final int[] array, final long[] array2, final long[] array3, final int[] array4, final long[] array5, final long[] array6);
    
    public static native boolean nativeOfflineIsCompleted(final int nativeId, final long n);
    
    public static native boolean nativeOfflineIsVerifying(final int nativeId, final long n);
    
    /**
     * Each offset query returns a byte index into sharedBuffer, and construct stores the results
     * in the matching fields.
     */
    public static native int nativeOffsetOfContainerId();
    
    public static native int nativeOffsetOfContainerProgress();
    
    public static native int nativeOffsetOfContainerType();
    
    public static native int nativeOffsetOfGlobalProgressValue();
    
    public static native int nativeOffsetOfIsEditionEnabled();
    
    public static native int nativeOffsetOfIsVerifying();
    
    public static native int nativeOffsetOfIsWorking();
    
    public static native int nativeOffsetOfLastDownloadableItemPriority();
    
    public static native int nativeOffsetOfMaxUsableSpaceForOfflineContent();
    
    public static native int nativeOffsetOfSystemAvailableSpaceForOfflineContent();
    
    public static native int nativeOffsetOfTargetObjectType();
    
    public static native int nativeOffsetOfTotalRequiredSpaceForCurrentAudioQuality();
    
    public static native int nativeOffsetOfTrackFileSize();
    
    public static native int nativeOffsetOfTrackId();
    
    public static native int nativeOffsetOfTrackProgress();
    
    public static native int nativeOffsetOfUsedSpaceForOfflineContent();
    
    public static native int nativeOffsetOfUserDefinedSpaceForOfflineContent();
    
    public static native int nativeOffsetOfUserUsedSpaceForOfflineContent();
    
    public static native boolean nativeRemoveFromFavourites(final int nativeId, final long n, final long favourite_id );
    
    public static native boolean nativeRemoveFromOnTheGo(final int i, final long j, final long j2 );
    
    public static native boolean nativeRemoveTracksFromUserPlaylist(final long n, final long[] array);
    
    public static native boolean nativeReportVideoPlay(final long n, final int n2);
    
    public static native boolean nativeRequestAppStrategyUpdate();
    
    public static native boolean nativeSetHistoryEditionEnabled(final boolean b);
    
    public static native boolean nativeSetMaxDownloadSpeeds(final int n, final int n2);
    
    public static native boolean nativeSetMobileOfflineDownloadsEnabled(final boolean b);
    
    public static native boolean nativeSetOnTheGoEditionEnabled( final boolean blocked );
    
    public static native void nativeSetOnfflineCoverSizes(final short[] array, final short n);
    
    public static native boolean nativeSetUserDefinedSpaceForOfflineContent(final long n);
    
    public static native boolean nativeSetUserProxy(final boolean b, final String s, final String s2, final int n);
    
    public static native boolean nativeSetUsingMobileNetworks(final boolean b);
    
    public static native boolean nativeSetupOfflineAndAutoCache();
    
    public static native boolean nativeUnfollow(final int nativeId, final long n);
    
    public static native boolean nativeUnlike(final int unLike_id, final long n);
    
    /**
     * Forwards both arrays to offlineStatusHandler under lock. If construct has not set a handler,
     * this throws NullPointerException.
     */
    public static final void oACSC(final int[] array, final String[] array2) {
        synchronized (UserDataAPI.instance.lock) {
            UserDataAPI.instance.offlineStatusHandler.onBatchReceived(array, array2);
        }
    }
    
    /**
     * Same locking as oACSC, forwarding a single id.
     */
    public static final void oAFD(final int id) {
        synchronized (UserDataAPI.instance.lock) {
            UserDataAPI.instance.offlineStatusHandler.onIdReceived(id);
        }
    }
    
    /**
     * Under the same lock, passes the string array to onNamesReceived.
     */
    public static final void oAPSC(final int[] array, final String[] array2) {
        synchronized (UserDataAPI.instance.lock) {
            UserDataAPI.instance.offlineStatusHandler.onNamesReceived(array2);
        }
    }
    
    /**
     * Posts message what 7. Its FlagPair receives b2 first and b second, the reverse of this
     * method's parameter order.
     */
    public static final void onAudioQualityChanged(final boolean b, final boolean b2) {
        // Every posting callback swallows Exception and OutOfMemoryError, so a null instance or a
        // failed allocation silently drops the event.
        try {
            final Message message = Message.obtain();
            message.what = 7;
            message.obj = new FlagPair(b2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Posts what 6 with the catalog id boxed as an Integer.
     */
    public static final void onCatalogResourcesLoaded(final int catalogItemId) {
        try {
            final Message message = Message.obtain();
            message.what = 6;
            message.obj = catalogItemId;
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Operation results of every kind share what 2, and the obj type tells them apart. This one
     * carries ADD with the native type id, the item id and the success flag.
     */
    public static final void onFavouriteAddOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new FavouriteOperationResult(UserDataAPI$OperationResult$Type.ADD, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Same as the favourite add callback, but reports REMOVE.
     */
    public static final void onFavouriteRemoveOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new FavouriteOperationResult(UserDataAPI$OperationResult$Type.REMOVE, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Follow results also use what 2, carrying FOLLOW in a FollowOperationResult.
     */
    public static final void onFollowOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new FollowOperationResult(UserDataAPI$OperationResult$Type.FOLLOW, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Marks an open request dirty and ignores unknown ids. It does not remove the entry from the
     * map.
     */
    public static final void onGetCompleted(final int key) {
        synchronized (UserDataAPI.instance.pendingRequests) {
            final PendingRequest obj = UserDataAPI.instance.pendingRequests.get(key);
            if (obj != null) {
                obj.dirty = true;
            }
        }
    }
    
    /**
     * Parses one object from the buffer with the delegate outside the lock, then adds it to the
     * matching request under the lock. Returns false when there is no delegate, the parse gives
     * null, no request matches or addObject refuses the object.
     */
    public static final boolean onGetDataReceived(final int key, final ByteBuffer buffer, final int n) {
    	boolean parseObject = false;
        if (UserDataAPI.delegate != null) {
            final MusicObject object = UserDataAPI.delegate.parseObject(buffer, n);
            if (object != null) {
                synchronized (UserDataAPI.instance.pendingRequests) {
                    final PendingRequest obj = UserDataAPI.instance.pendingRequests.get(key);
                    parseObject = (obj != null && obj.addObject(object));
                }
            }
        }
        return parseObject;
    }
    
    /**
     * Reports whether a request with this id is still registered. The start methods ensure that by
     * putting the request in the map before the native call.
     */
    public static final boolean onGetStarted(final int key) {
        boolean b = false;
        synchronized (UserDataAPI.instance.pendingRequests) {
            b = (UserDataAPI.instance.pendingRequests.get(key) != null);
        }
        return b;
    }
    
    /**
     * On-the-go results use OfflineOperationResult under what 2; this one reports ADD.
     */
    public static final void onOnTheGoAddOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new OfflineOperationResult(UserDataAPI$OperationResult$Type.ADD, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Reports DOWNLOAD for an on-the-go item under what 2.
     */
    public static final void onOnTheGoDownloadOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new OfflineOperationResult(UserDataAPI$OperationResult$Type.DOWNLOAD, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Reports MOVE for an on-the-go item under what 2.
     */
    public static final void onOnTheGoMoveOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new OfflineOperationResult(UserDataAPI$OperationResult$Type.MOVE, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Reports REMOVE for an on-the-go item under what 2.
     */
    public static final void onOnTheGoRemoveOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new OfflineOperationResult(UserDataAPI$OperationResult$Type.REMOVE, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Posts an empty what 4 message with no payload.
     */
    public static final void onPlayerForcedLogin() {
        try {
            final Message message = Message.obtain();
            message.what = 4;
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Posts an empty what 3 message with no payload.
     */
    public static final void onPlayerPauseForced() {
        try {
            final Message message = Message.obtain();
            message.what = 3;
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Posts what 5 with the int boxed as obj.
     */
    public static final void onPlayerUpdateData(final int obj) {
        try {
            final Message message = Message.obtain();
            message.what = 5;
            message.obj = obj;
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Sync results also use what 2, here with SyncTarget FAVOURITES. Only the first flag becomes
     * the success value.
     */
    public static final void onSyncFavouritesOperationFinished(final boolean b, final boolean b2) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new UserDataAPI$SynOperationResult(UserDataAPI$SynOperationResult$SyncTarget.FAVOURITES, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Same as the favourites sync, with target FOLLOWED.
     */
    public static final void onSyncFollowedOperationFinished(final boolean b, final boolean b2) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new UserDataAPI$SynOperationResult(UserDataAPI$SynOperationResult$SyncTarget.FOLLOWED, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Same as the favourites sync, with target ON_THE_GO.
     */
    public static final void onSyncOfflineOperationFinished(final boolean b, final boolean b2) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new UserDataAPI$SynOperationResult(UserDataAPI$SynOperationResult$SyncTarget.ON_THE_GO, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Reports UNFOLLOW in a FollowOperationResult under what 2.
     */
    public static final void onUnfollowOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new FollowOperationResult(UserDataAPI$OperationResult$Type.UNFOLLOW, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * User playlist results use UserPlaylistOperationResult under what 2; this one reports ADD.
     */
    public static final void onUserPlaylistsAddOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new UserPlaylistOperationResult(UserDataAPI$OperationResult$Type.ADD, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Reports MOVE for a user playlist under what 2.
     */
    public static final void onUserPlaylistsMoveOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new UserPlaylistOperationResult(UserDataAPI$OperationResult$Type.MOVE, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Reports REMOVE for a user playlist under what 2.
     */
    public static final void onUserPlaylistsRemoveOperationFinished(final int n, final long n2, final boolean b) {
        try {
            final Message message = Message.obtain();
            message.what = 2;
            message.obj = new UserPlaylistOperationResult(UserDataAPI$OperationResult$Type.REMOVE, n, n2, b);
            UserDataAPI.instance.handler.sendMessage(message);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (Exception ex) {}
    }
    
    /**
     * Passes straight through to nativeRequestAppStrategyUpdate.
     */
    public static boolean requestStrategyUpdate() {
        return nativeRequestAppStrategyUpdate();
    }
    
    static {
        // Runs once at class load, so both maps are built and wrapped read-only before any method
        // can use them.
        UserDataAPI.instance = null;
        // Requests encode through typeToNativeId while results and getters decode through
        // nativeIdToType, so the two tables must remain exact inverses.
        typeToNativeId = Collections.unmodifiableMap(new TypeToNativeIdMap());
        nativeIdToType = Collections.unmodifiableMap(new NativeIdToTypeMap());
        UserDataAPI.delegate = null;
        UserDataAPI.operationResultDelegate = null;
        UserDataAPI.syncListener = null;
        UserDataAPI.cacheStatusListener = null;
        UserDataAPI.playlistStatusListener = null;
    }
    
    /**
     * Reads a little-endian short at the target type offset. -1, or an id missing from
     * nativeIdToType, gives null, as does any exception from reading past the buffer.
     */
    public final MusicObject$MusicObjectType getTargetObjectType() {
        MusicObject$MusicObjectType key = null;
        try {
            if (this.targetObjectTypeOffset != -1) {
                // getShort with an index is an absolute read, so the buffer's position does not
                // move.
                final short short1 = this.sharedBuffer.getShort(this.targetObjectTypeOffset);
                key = ((short1 == -1) ? null : UserDataAPI.nativeIdToType.get(Integer.valueOf(short1)));
            }
        }
        catch (Exception ex) {}
        return key;
    }
    
    /**
     * Registers the request before calling native code, so an onGetStarted for this id finds it
     * even if it arrives before the native call returns. A failed start removes the request again.
     */
    public final boolean startGetOfflineObjects(final int n, final MusicObject$MusicObjectType objectType, final MusicServiceDefinitions$MultipleEntriesListener<? extends MusicObject> listener) {
        PendingRequest pendingRequest = null;
        // An OutOfMemoryError while creating the request leaves it null, and the method then
        // returns false without calling native code.
        try {
            pendingRequest = new PendingRequest(n, listener);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        boolean nativeGetOfflineObjects;
        if (pendingRequest == null) {
            nativeGetOfflineObjects = false;
        }
        else {
            synchronized (this.pendingRequests) {
                this.pendingRequests.put(n, pendingRequest);
            }
            nativeGetOfflineObjects = nativeGetOfflineObjects(n, UserDataAPI.typeToNativeId.get(objectType));
            if (!nativeGetOfflineObjects) {
                synchronized (this.pendingRequests) {
                    this.pendingRequests.remove(Integer.valueOf(n));
                }
            }
            else {
                // Drops any queued what 1 message and posts a fresh one 500 ms out, so repeated
                // starts within that time leave a single delayed message from these calls.
                this.handler.removeMessages(1);
                this.handler.sendEmptyMessageDelayed(1, 500L);
            }
        }
        return nativeGetOfflineObjects;
    }
    
    /**
     * Accepts only artists, genres, playlists and albums; other types return false without
     * registering anything. The rest follows startGetOfflineObjects and also passes the object's
     * parsed id.
     */
    public final boolean startGetOfflineTracks(final int n, final MusicObject musicObject, final MusicServiceDefinitions$MultipleEntriesListener<? extends Track> listener) {
        boolean nativeGetOfflineTracks = false;
        MusicObject$MusicObjectType objectType;
        if (musicObject.getMusicObjectType() != MusicObject$MusicObjectType.ARTIST && musicObject.getMusicObjectType() != MusicObject$MusicObjectType.GENRE && musicObject.getMusicObjectType() != MusicObject$MusicObjectType.PLAYLIST && musicObject.getMusicObjectType() != MusicObject$MusicObjectType.ALBUM) {
            objectType = null;
        }
        else {
            objectType = musicObject.getMusicObjectType();
        }
        if (objectType != null) {
            PendingRequest pendingRequest = null;
            try {
                pendingRequest = new PendingRequest(n, listener);
            }
            catch (OutOfMemoryError outOfMemoryError) {}
            if (pendingRequest != null) {
                synchronized (this.pendingRequests) {
                    this.pendingRequests.put(n, pendingRequest);
                }
                nativeGetOfflineTracks = nativeGetOfflineTracks(n, UserDataAPI.typeToNativeId.get(musicObject.getMusicObjectType()), Long.valueOf(musicObject.getId()));
                if (!nativeGetOfflineTracks) {
                    synchronized (this.pendingRequests) {
                        this.pendingRequests.remove(Integer.valueOf(n));
                    }
                }
                else {
                    this.handler.removeMessages(1);
                    this.handler.sendEmptyMessageDelayed(1, 500L);
                }
            }
        }
        return nativeGetOfflineTracks;
    }
    
    /**
     * Same steps as startGetOfflineObjects, for history entries: register, call, roll back on
     * failure, then schedule the delayed what 1 message.
     */
    public final boolean startGetHistoryEntries(final int n, final MusicServiceDefinitions$MultipleEntriesListener<HistoryEntry> listener) {
        PendingRequest pendingRequest = null;
        try {
            pendingRequest = new PendingRequest(n, listener);
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        boolean nativeGetHistoryEntries;
        if (pendingRequest == null) {
            nativeGetHistoryEntries = false;
        }
        else {
            synchronized (this.pendingRequests) {
                this.pendingRequests.put(n, pendingRequest);
            }
            nativeGetHistoryEntries = nativeGetHistoryEntries(n);
            if (!nativeGetHistoryEntries) {
                synchronized (this.pendingRequests) {
                    this.pendingRequests.remove(Integer.valueOf(n));
                }
            }
            else {
                this.handler.removeMessages(1);
                this.handler.sendEmptyMessageDelayed(1, 500L);
            }
        }
        return nativeGetHistoryEntries;
    }
    
    /**
     * Marks every pending request whose listener belongs to the given delegate as finished and
     * cancels each one natively; the entries stay in the map. Returns true when at least one
     * request matched.
     */
    public final boolean cancelRequests(final MusicService$Delegate serviceDelegate) {
        // Cleared first because the list is an instance field reused across calls.
        this.pendingRequestIds.clear();
        int n = 0;
        synchronized (UserDataAPI.instance.pendingRequests) {
            final Iterator<PendingRequest> iterator = UserDataAPI.instance.pendingRequests.values().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    final PendingRequest pendingRequest = iterator.next();
                    // isDelegate decides which requests belong to the delegate. Matched requests
                    // are flagged finished but are not removed.
                    if (pendingRequest.listener.isDelegate(serviceDelegate)) {
                        pendingRequest.finished = true;
                        this.pendingRequestIds.add(pendingRequest.requestId);
                        ++n;
                    }
                }
            }
        }
        // nativeCancel runs only after the synchronized block ends, so the pendingRequests monitor
        // is not held across native calls. remove(0) drains the list in collection order.
        while (this.pendingRequestIds.size() > 0) {
            nativeCancel(this.pendingRequestIds.remove(0));
        }
        // The delayed what 1 message is rescheduled only when something was cancelled.
        if (n > 0) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 500L);
        }
        return n > 0;
    }
    
    /**
     * Stores the settings and the status handler, then builds the native side over sharedBuffer.
     * The arguments are reordered for nativeConstruct as clientId, clientSecret, language, brand,
     * country, uuid.
     */
    public final boolean construct(final PlaybackInfo offlineSettings, final MusicIdsListener offlineStatusHandler, final String clientId, 
                                   final String clientSecret, final String brand, final String uuid,final String language,final String country) {
        this.offlineSettings = offlineSettings;
        // Set under lock because oACSC, oAFD and oAPSC read it under the same lock.
        synchronized (this.lock) {
            this.offlineStatusHandler = offlineStatusHandler;
        }
        // The offsets can only be fetched after this succeeds. The capacity, 4194304, is passed
        // alongside the buffer.
        final boolean nativeConstruct = nativeConstruct(clientId, clientSecret, language, brand, country, uuid, this.sharedBuffer, this.sharedBuffer.capacity());
        if (nativeConstruct) {
            this.targetObjectTypeOffset = nativeOffsetOfTargetObjectType();
            this.containerTypeOffset = nativeOffsetOfContainerType();
            this.containerIdOffset = nativeOffsetOfContainerId();
            this.containerProgressOffset = nativeOffsetOfContainerProgress();
            this.trackIdOffset = nativeOffsetOfTrackId();
            this.trackProgressOffset = nativeOffsetOfTrackProgress();
            this.trackFileSizeOffset = nativeOffsetOfTrackFileSize();
            this.globalProgressOffset = nativeOffsetOfGlobalProgressValue();
            this.isWorkingOffset = nativeOffsetOfIsWorking();
            this.isEditionEnabledOffset = nativeOffsetOfIsEditionEnabled();
            this.usedSpaceOffset = nativeOffsetOfUsedSpaceForOfflineContent();
            this.systemAvailableSpaceOffset = nativeOffsetOfSystemAvailableSpaceForOfflineContent();
            this.userDefinedSpaceOffset = nativeOffsetOfUserDefinedSpaceForOfflineContent();
            this.userUsedSpaceOffset = nativeOffsetOfUserUsedSpaceForOfflineContent();
            this.totalRequiredSpaceOffset = nativeOffsetOfTotalRequiredSpaceForCurrentAudioQuality();
            this.lastDownloadableItemPriorityOffset = nativeOffsetOfLastDownloadableItemPriority();
            this.isVerifyingOffset = nativeOffsetOfIsVerifying();
            this.maxUsableSpaceOffset = nativeOffsetOfMaxUsableSpaceForOfflineContent();
        }
        else {
            // On failure every offset is reset to -1, so values from an earlier successful
            // construction are no longer read.
            this.targetObjectTypeOffset = -1;
            this.containerTypeOffset = -1;
            this.containerIdOffset = -1;
            this.containerProgressOffset = -1;
            this.trackIdOffset = -1;
            this.trackProgressOffset = -1;
            this.trackFileSizeOffset = -1;
            this.globalProgressOffset = -1;
            this.isWorkingOffset = -1;
            this.isEditionEnabledOffset = -1;
            this.usedSpaceOffset = -1;
            this.systemAvailableSpaceOffset = -1;
            this.userDefinedSpaceOffset = -1;
            this.userUsedSpaceOffset = -1;
            this.totalRequiredSpaceOffset = -1;
            this.lastDownloadableItemPriorityOffset = -1;
            this.isVerifyingOffset = -1;
            this.maxUsableSpaceOffset = -1;
        }
        return nativeConstruct;
    }
    
    /**
     * Same decoding as getTargetObjectType at the container type offset: a little-endian short,
     * where -1 or an unknown id gives null.
     */
    public final MusicObject$MusicObjectType getContainerType() {
        MusicObject$MusicObjectType key = null;
        try {
            if (this.containerTypeOffset != -1) {
                final short short1 = this.sharedBuffer.getShort(this.containerTypeOffset);
                key = ((short1 == -1) ? null : UserDataAPI.nativeIdToType.get(Integer.valueOf(short1)));
            }
        }
        catch (Exception ex) {}
        return key;
    }
    
    /**
     * A zero value and an unset offset both give 0. Unlike the type getters, an out-of-range
     * offset throws IndexOutOfBoundsException to the caller.
     */
    public final long getContainerId() {
        long long1 = 0L;
        if (this.containerIdOffset != -1) {
            final long long2 = this.sharedBuffer.getLong(this.containerIdOffset);
            if (long2 != 0L) {
                long1 = long2;
            }
        }
        return long1;
    }
    
    /**
     * Signed byte read, so stored values above 127 come back negative: 200 reads as -56.
     */
    public final byte getContainerProgress() {
        byte value = 0;
    	if (this.containerProgressOffset != -1) {
            value = this.sharedBuffer.get(this.containerProgressOffset);
        }
        return value;
    }
    
    /**
     * Reads 8 little-endian bytes, or returns 0 when the offset is unset.
     */
    public final long getTrackId() {
        long long1 = 0L;
        if (this.trackIdOffset != -1) {
            final long long2 = this.sharedBuffer.getLong(this.trackIdOffset);
            if (long2 != 0L) {
                long1 = long2;
            }
        }
        return long1;
    }
    
    /**
     * Signed byte read like getContainerProgress; returns 0 when unset.
     */
    public final byte getTrackProgress() {
        byte value = 0;
        if (this.trackProgressOffset != -1) {
            value = this.sharedBuffer.get(this.trackProgressOffset);
        }
        return value;
    }
    
    /**
     * Two-byte little-endian read; returns 0 when unset.
     */
    public final short getGlobalProgressValue() {
        short value = 0;
        if (this.globalProgressOffset != -1) {
            value = this.sharedBuffer.getShort(this.globalProgressOffset);
        }
        return value;
    }
    
    /**
     * Any nonzero byte counts as true, including negative signed values.
     */
    public final boolean isWorking() {
        return this.isWorkingOffset != -1 && this.sharedBuffer.get(this.isWorkingOffset) != 0;
    }
    
    /**
     * Same nonzero test as isWorking, at the edition flag offset.
     */
    public final boolean isEditionEnabled() {
        return this.isEditionEnabledOffset != -1 && this.sharedBuffer.get(this.isEditionEnabledOffset) != 0;
    }
    
    /**
     * The space getters each read 8 little-endian bytes and return 0 while their offset is -1.
     */
    public final long getSystemAvailableSpace() {
        long value = 0L;
    	if (this.systemAvailableSpaceOffset != -1) {
            value = this.sharedBuffer.getLong(this.systemAvailableSpaceOffset);
        }
        return value;
    }
    
    public final long getUserDefinedSpace() {
        long value = 0L;
    	if (this.userDefinedSpaceOffset != -1) {
            value = this.sharedBuffer.getLong(this.userDefinedSpaceOffset);
        }
        return value;
    }
    
    public final long getUserUsedSpace() {
        long value = 0L;
    	if (this.userUsedSpaceOffset != -1) {
            value = this.sharedBuffer.getLong(this.userUsedSpaceOffset);
        }
        return value;
    }
    
    public final long getTotalRequiredSpace() {
        long value = 0L;
    	if (this.totalRequiredSpaceOffset != -1) {
            value = this.sharedBuffer.getLong(this.totalRequiredSpaceOffset);
        }
        return value;
        
    }
    
    /**
     * 8-byte read of the priority value; returns 0 while unset.
     */
    public final long getLastDownloadableItemPriority() {
    	long value = 0L;
        if (this.lastDownloadableItemPriorityOffset != -1) {
            value = this.sharedBuffer.getLong(this.lastDownloadableItemPriorityOffset);
        }
        return value;
    }
    
    /**
     * Uses > 0 on a signed byte, so 0x80 to 0xFF, which are negative, read as false, whereas the
     * test in isWorking would treat them as true.
     */
    public final boolean isVerifying() {
        return this.isVerifyingOffset != -1 && this.sharedBuffer.get(this.isVerifyingOffset) > 0;
    }
    
    /**
     * Another 8-byte read; returns 0 while unset.
     */
    public final long getMaxUsableSpace() {
    	long value = 0L;
		if (this.maxUsableSpaceOffset != -1) {
            value = this.sharedBuffer.getLong(this.maxUsableSpaceOffset);
        }
        return value;
    }
}
