/*
 * Gives static access to one UserDataAPI instance created when the class loads, so every caller
 * shares its listeners, delegates and state. Most methods pass their arguments to an instance
 * method, while some call static native methods of UserDataAPI directly. Several rename the call,
 * such as the fetch methods that choose the object type for startGetOfflineObjects. Results are
 * returned unchanged, with no checks or caching here.
 */
package com.valvoria.common.services.music;

import java.util.ArrayList;

/**
 * Static front over one shared UserDataAPI; each method forwards to the UserDataAPI call of the
 * same name.
 */
public final class UserDataFacade {
	
	/**
	 * Assigned only here, so listeners and delegates set through this class persist for every
	 * caller.
	 */
	private static UserDataAPI userData = new UserDataAPI();

	/**
	 * Only clears the playlist status listener set by setUserCallback; delegates and other
	 * listeners stay in place.
	 */
	public static final void resetUserData() {
		userData.setPlaylistStatusListener(null);
	}
	
	/**
	 * Calls the static native setter directly, bypassing the shared instance.
	 */
	public static final void setMaxDownloadSpeeds(int up, int down) {
		UserDataAPI.nativeSetMaxDownloadSpeeds(up, down);
	}
	
	public static final void setDelegate(MusicServiceDefinitions$DelegateI delegate) {
		userData.setDelegate(delegate);
	}
	
	/**
	 * submitRequest clears this delegate again before it builds a request.
	 */
	public static final void setOperationResultDelegate(UserDataAPI$OperationResultDelegate delegate2) {
		userData.setOperationResultDelegate(delegate2);
	}
	
	/**
	 * Adds a listener rather than replacing one, despite the setter name; remove it with
	 * removeOperationResultListener.
	 */
	public static final void setOperationResultListener(UserDataAPI$OperationResultListener stateListener) {
		userData.addOperationResultListener(stateListener);
	}
	
	/**
	 * A static registration, independent of the shared instance; undo it with
	 * unregisterCatalogCallback using the same operation.
	 */
	public static final void registerCatalogCallback(CatalogEntryListener entryListener, int operation) {
		UserDataAPI.registerCatalogCallback(entryListener, operation);
	}
	
	/**
	 * Stores the callback as the instance's cache status listener.
	 */
	public static final void setDataCallback(DoneCallback loginCallback) {
		userData.setCacheStatusListener(loginCallback);
	}
	
	/**
	 * Stores the callback as the playlist status listener; resetUserData sets it back to null.
	 */
	public static final void setUserCallback(StateChangeListener callback) {
		userData.setPlaylistStatusListener(callback);
	}
	
	/**
	 * Forwards the flag straight to the native audio quality setter.
	 */
	public static final void setHighQualityAudio(boolean enabled) {
		UserDataAPI.nativeChangeUserSessionAudioQuality(enabled);
	}
	
	public static final void setOfflineCoverSizes(short[] band) {
		userData.setOfflineCoverSizes(band);
	}
	
	/**
	 * Album and playlist tracks both go through startGetOfflineTracks, with the container as the
	 * source.
	 */
	public static final boolean fetchAlbumTracks(int id, Album containerEntry,
			MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		return userData.startGetOfflineTracks(id, containerEntry, entriesListener);
	}

	/**
	 * Lists offline albums; the other fetch methods differ only in the object type passed to
	 * startGetOfflineObjects.
	 */
	public static final boolean fetchAlbums(int id, MusicServiceDefinitions$MultipleEntriesListener<Album> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.ALBUM, entriesListener);
	}

	public static final boolean fetchPlaylistTracks(int id,
			Playlist containerEntry, MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		return userData.startGetOfflineTracks(id, containerEntry, entriesListener);
	}

	public static final boolean reportVideoPlay(long itemId, int type) {
		return userData.reportVideoPlay(itemId, type);
	}

	public static final boolean isReadyForOfflinePlay(MediaObject obj) {
		return userData.isReadyForOfflinePlay(obj);
	}

	public static final boolean isOfflineVerifying(MusicObject$MusicObjectType containerType, long containerId) {
		// Converts the type with UserDataAPI.typeToNativeId before the native check;
		// isOfflineCompleted follows the same pattern.
		return UserDataAPI.nativeOfflineIsVerifying(UserDataAPI.typeToNativeId
				.get(containerType), containerId); 
	}

	public static final boolean isFavourite(MusicObject obj) {
		return userData.isFavourite(obj);
	}

	public static final boolean dislike(MusicObject obj, int entryId) {
		return userData.dislike(obj, entryId);
	}

	public static final boolean addToFavourites(MusicObject obj, MusicObject startEntry) {
		return userData.addToFavourites(obj, startEntry);
	}

	public static final boolean cancelRequests(MusicService$Delegate delegate) {
		return userData.cancelRequests(delegate);
	}

	public static final boolean deleteUserPlaylist(Playlist obj) {
		return userData.deleteUserPlaylist(obj);
	}

	public static final boolean moveTrackWithinUserPlaylist(Playlist obj, int startIndex, int endIndex) {
		return userData.moveTrackWithinUserPlaylist(obj, startIndex, endIndex);
	}

	public static final boolean addToUserPlaylist(Playlist obj, MusicObject newTrack) {
		return userData.addToUserPlaylist(obj, newTrack);
	}

	public static final boolean removeTracksFromUserPlaylist(Playlist obj, long[] users) {
		return userData.removeTracksFromUserPlaylist(obj, users);
	}

	public static final boolean submitRequest(PlaybackInfo obj, MusicIdsListener entriesListener, String first,
			String second, String third, String fourth, String fifth, String sixth) {
		// Clears any operation result delegate first, so one set earlier through
		// setOperationResultDelegate is not kept for this request.
		userData.setOperationResultDelegate(null);
		return userData.construct(obj, entriesListener, first, second, third, fourth, fifth, sixth);
	}

	public static final boolean addToNewUserPlaylist(String name, String description, MusicObject obj) {
		return userData.addToNewUserPlaylist(name, description, obj);
	}

	public static final boolean offlineEdit(ArrayList<MusicObject> items, ArrayList<MusicObject> update) {
		// Passes both lists unchanged; the call's boolean result is returned as is.
		return userData.offlineEdit(items, update);
	}

	/**
	 * Returns the array produced by the shared instance without copying or checking it.
	 */
	public static final long[] offlineCalculate(ArrayList<MusicObject> items){
		return userData.offlineCalculate(items);
	}

	public static final MusicObject$MusicObjectType getTargetObjectType() {
		return userData.getTargetObjectType();
	}

	public static final void removeOperationResultListener(UserDataAPI$OperationResultListener resumeListener) {
		userData.removeOperationResultListener(resumeListener);
	}

	public static final void unregisterCatalogCallback(CatalogEntryListener entryListener, int operation) {
		UserDataAPI.unregisterCatalogCallback(entryListener, operation);
	}

	public static final boolean fetchPlaylists(int id, MusicServiceDefinitions$MultipleEntriesListener<Playlist> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.PLAYLIST, entriesListener);
	}

	public static final boolean isFollowed(MusicObject obj) {
		return userData.isFollowed(obj);
	}

	public static final boolean removeFromFavourites(MusicObject obj, MusicObject sourceEntry) {
		return userData.removeFromFavourites(obj, sourceEntry);
	}

	public static final boolean isDisliked(MusicObject obj, int entryId) {
		return userData.isDisliked(obj, entryId);
	}

	public static final boolean isOfflineCompleted(MusicObject$MusicObjectType containerType, long containerId) {
		return UserDataAPI.nativeOfflineIsCompleted(UserDataAPI.typeToNativeId
				.get(containerType), containerId); 
	}

	public static final boolean deleteHistoryEntries(ArrayList<HistoryEntry> items) {
		// Deleting history goes through historyEdit with the given entries.
		return userData.historyEdit(items);
	}

	public static final boolean setOnTheGoEditionEnabled(boolean enabled) {
		return userData.setOnTheGoEditionEnabled(enabled);
	}

	public static final MusicObject$MusicObjectType getContainerType() {
		return userData.getContainerType();
	}

	public static final boolean fetchTracks(int id, MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.TRACK, entriesListener);
	}

	public static final boolean follow(MusicObject obj) {
		return userData.follow(obj);
	}

	public static final boolean addToOnTheGo(MusicObject obj, MusicObject sourceEntry) {
		return userData.addToOnTheGo(obj, sourceEntry);
	}

	public static final boolean setUsingMobileNetworks(boolean isWifiOnly) {
		// isWifiOnly is passed unchanged as the argument of setUsingMobileNetworks.
		return userData.setUsingMobileNetworks(isWifiOnly);
	}

	public static final long getContainerId() {
		return userData.getContainerId();
	}

	public static final boolean unfollow(MusicObject obj) {
		return userData.unfollow(obj);
	}

	public static final boolean removeFromOnTheGo(MusicObject obj, MusicObject sourceEntry) {
		return userData.removeFromOnTheGo(obj, sourceEntry);
	}

	public static final boolean setMobileOfflineDownloadsEnabled(boolean enabled) {
		return userData.setMobileOfflineDownloadsEnabled(enabled);
	}

	public static final boolean fetchAutoCacheTracks(int id, MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		// Same call as the other fetch methods, with the auto-cache track type.
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.AUTOCACHE_TRACK, entriesListener);
	}

	public static final byte getContainerProgress() {
		return userData.getContainerProgress();
	}

	public static final boolean like(MusicObject obj) {
		return userData.like(obj);
	}

	public static final boolean setHistoryEditionEnabled(boolean enabled) {
		return userData.setHistoryEditionEnabled(enabled);
	}

	public static final boolean fetchHistory(int id, MusicServiceDefinitions$MultipleEntriesListener<HistoryEntry> entriesListener) {
		// History uses startGetHistoryEntries rather than startGetOfflineObjects.
		return userData.startGetHistoryEntries(id, entriesListener);
	}

	public static final long getTrackId() {
		return userData.getTrackId();
	}

	public static final boolean unlike(MusicObject obj) {
		return userData.unlike(obj);
	}

	public static final boolean fetchAllObjects(int id, MusicServiceDefinitions$MultipleEntriesListener<MusicObject> entriesListener) {
		// The ALL type asks for every offline object kind in one listing.
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.ALL, entriesListener);
	}

	public static final byte getTrackProgress() {
		return userData.getTrackProgress();
	}

	public static final boolean isOnTheGo(MusicObject obj) {
		return userData.isOnTheGo(obj);
	}

	public static final short getGlobalProgressValue() {
		return userData.getGlobalProgressValue();
	}

	public static final boolean isWorking() {
		return userData.isWorking();
	}

	public static final String getOfflineContainerName() {
		// Static native read with no instance state involved, like getOfflineTrackName below.
		return UserDataAPI.nativeGetOfflineCurrentContainerName();
	}

	public static final String getOfflineTrackName() {
		return UserDataAPI.nativeGetOfflineCurrentTrackName();
	}

	public static final boolean isEditionEnabled() {
		return userData.isEditionEnabled();
	}

	public static final long getSystemAvailableSpace(){
		// The space queries from here down are direct instance calls whose values are returned as
		// given.
		return userData.getSystemAvailableSpace();
	}

	public static final long getUserDefinedSpace(){
		return userData.getUserDefinedSpace();
	}

	public static final long getUserUsedSpace(){
		return userData.getUserUsedSpace();
	}
	
	public static final long getTotalRequiredSpace() {
		return userData.getTotalRequiredSpace();
	}

	public static final long getLastDownloadableItemPriority() {
		return userData.getLastDownloadableItemPriority();
	}

	public static final long getMaxUsableSpace() {
		return userData.getMaxUsableSpace();
	}

	public static final boolean isVerifying() {
		return userData.isVerifying();
	}

	public static final void requestStrategyUpdate() {
		// Only forwards the request; any result arrives through whatever the instance does next.
		userData.requestStrategyUpdate();
	}

}
