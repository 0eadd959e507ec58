package com.valvoria.common.services.music;

import java.util.ArrayList;

/**
 * Static front over one shared UserDataAPI; several method names differ from the UserDataAPI call
 * they forward to, so check the target before relying on a name.
 */
public final class UserDataFacade {
	
	/**
	 * One instance serves every caller; delegates and callbacks set through this class replace
	 * each other on it.
	 */
	private static UserDataAPI userData = new UserDataAPI();

	public static final void resetUserData() {
		// Passing null to the same setter used by setUserCallback clears the user callback.
		userData.requestAction(null);
	}
	
	/**
	 * Forwards straight to the native setter without going through the shared instance.
	 */
	public static final void setMaxDownloadSpeeds(int up, int down) {
		UserDataAPI.nativeSetMaxDownloadSpeeds(up, down);
	}
	
	public static final void setDelegate(MusicServiceDefinitions$DelegateI delegate) {
		userData.requestUpdate(delegate);
	}
	
	public static final void setOperationResultDelegate(UserDataAPI$OperationResultDelegate delegate2) {
		userData.requestRetry(delegate2);
	}
	
	public static final void setOperationResultListener(UserDataAPI$OperationResultListener stateListener) {
		userData.requestRedirect(stateListener);
	}
	
	public static final void applyItemOperation(EntryListener entryListener, int operation) {
		UserDataAPI.applyItemOperation(entryListener, operation);
	}
	
	public static final void setDataCallback(DataCallback loginCallback) {
		userData.requestCompletion(loginCallback);
	}
	
	public static final void setUserCallback(UserCallback callback) {
		userData.requestAction(callback);
	}
	
	public static final void setHighQualityAudio(boolean enabled) {
		UserDataAPI.nativeChangeUserSessionAudioQuality(enabled);
	}
	
	public static final void setEqualizerBands(short[] band) {
		userData.setEqualizerBands(band);
	}
	
	public static final boolean fetchAlbumTracks(int id, Album containerEntry,
			MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		return userData.startGetAlbumTracks(id, containerEntry, entriesListener);
	}

	public static final boolean fetchAlbums(int id, MusicServiceDefinitions$MultipleEntriesListener<Album> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.ALBUM, entriesListener);
	}

	public static final boolean fetchPlaylistTracks(int id,
			Playlist containerEntry, MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		return userData.startGetPlaylistTracks(id, containerEntry, entriesListener);
	}

	public static final boolean checkItemState(long itemId, int type) {
		return userData.reportVideoPlay(itemId, type);
	}

	public static final boolean isMediaFlagged(MediaObject obj) {
		return userData.isReadyForOfflinePlay(obj);
	}

	public static final boolean isOfflineVerifying(MusicObject$MusicObjectType containerType, long containerId) {
		// The type is mapped to its native id through typeToNativeId before the native query; a
		// type missing from that map yields null there.
		return UserDataAPI.nativeOfflineIsVerifying(UserDataAPI.typeToNativeId
				.get(containerType), containerId); 
	}

	public static final boolean isObjectFlagged(MusicObject obj) {
		return userData.isFavourite(obj);
	}

	/**
	 * Forwards to dislike, so the boolean is that call's result.
	 */
	public static final boolean applyObjectFlag(MusicObject obj, int entryId) {
		return userData.dislike(obj, entryId);
	}

	/**
	 * Forwards to addToFavourites, so this changes state rather than only reading it.
	 */
	public static final boolean isObjectPairFlagged(MusicObject obj, MusicObject startEntry) {
		return userData.addToFavourites(obj, startEntry);
	}

	public static final boolean setServiceDelegate(MusicService$Delegate delegate) {
		return userData.setServiceDelegate(delegate);
	}

	/**
	 * Forwards to deleteUserPlaylist, so calling it removes the playlist.
	 */
	public static final boolean isPlaylistFlagged(Playlist obj) {
		return userData.deleteUserPlaylist(obj);
	}

	public static final boolean applyPlaylistRange(Playlist obj, int startIndex, int endIndex) {
		return userData.moveTrackWithinUserPlaylist(obj, startIndex, endIndex);
	}

	public static final boolean isPlaylistMember(Playlist obj, MusicObject newTrack) {
		return userData.addToUserPlaylist(obj, newTrack);
	}

	/**
	 * Forwards to removeTracksFromUserPlaylist; the ids passed are taken out, not added.
	 */
	public static final boolean addPlaylistTracks(Playlist obj, long[] users) {
		return userData.removeTracksFromUserPlaylist(obj, users);
	}

	public static final boolean submitRequest(PlaybackInfo obj, MusicIdsListener entriesListener, String first,
			String second, String third, String fourth, String fifth, String sixth) {
		// Clears the operation result delegate before the request is built.
		userData.requestRetry(null);
		return userData.construct(obj, entriesListener, first, second, third, fourth, fifth, sixth);
	}

	public static final boolean matchObjectName(String name, String description, MusicObject obj) {
		return userData.addToNewUserPlaylist(name, description, obj);
	}

	public static final boolean compareObjectLists(ArrayList<MusicObject> items, ArrayList<MusicObject> update) {
		return userData.offlineEdit(items, update);
	}

	/**
	 * Returns whatever offlineCalculate gives; OfflineEditApplyTask treats null as failure.
	 */
	public static final long[] toTrackIds(ArrayList<MusicObject> items){
		return userData.offlineCalculate(items);
	}

	public static final MusicObject$MusicObjectType getCurrentType() {
		return userData.getTargetObjectType();
	}

	public static final void removeOperationResultListener(UserDataAPI$OperationResultListener resumeListener) {
		userData.removeResultListener(resumeListener);
	}

	public static final void removeItemOperation(EntryListener entryListener, int operation) {
		UserDataAPI.removeItemOperation(entryListener, operation);
	}

	public static final boolean fetchPlaylists(int id, MusicServiceDefinitions$MultipleEntriesListener<Playlist> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.PLAYLIST, entriesListener);
	}

	public static final boolean isObjectMarked(MusicObject obj) {
		return userData.isFollowed(obj);
	}

	public static final boolean isObjectPairMarked(MusicObject obj, MusicObject sourceEntry) {
		// Forwards to removeFromFavourites.
		return userData.removeFromFavourites(obj, sourceEntry);
	}

	public static final boolean clearObjectFlag(MusicObject obj, int entryId) {
		// Forwards to isDisliked, which only queries.
		return userData.isDisliked(obj, entryId);
	}

	public static final boolean isOfflineCompleted(MusicObject$MusicObjectType containerType, long containerId) {
		return UserDataAPI.nativeOfflineIsCompleted(UserDataAPI.typeToNativeId
				.get(containerType), containerId); 
	}

	public static final boolean isHistoryFlagged(ArrayList<HistoryEntry> items) {
		return userData.historyEdit(items);
	}

	public static final boolean setAutoCacheEnabled(boolean enabled) {
		return userData.setOnTheGoEditionEnabled(enabled);
	}

	public static final MusicObject$MusicObjectType getDefaultType() {
		return userData.getContainerType();
	}

	public static final boolean fetchTracks(int id, MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.TRACK, entriesListener);
	}

	public static final boolean isObjectUnmarked(MusicObject obj) {
		// Forwards to follow, so this changes state.
		return userData.follow(obj);
	}

	public static final boolean isObjectPairUnmarked(MusicObject obj, MusicObject sourceEntry) {
		return userData.addToOnTheGo(obj, sourceEntry);
	}

	public static final boolean setWifiOnly(boolean isWifiOnly) {
		// Forwards the flag unchanged to setUsingMobileNetworks, with no inversion.
		return userData.setUsingMobileNetworks(isWifiOnly);
	}

	public static final long getCount() {
		return userData.getContainerId();
	}

	public static final boolean isObjectDeleted(MusicObject obj) {
		// Forwards to unfollow.
		return userData.unfollow(obj);
	}

	public static final boolean isObjectPairDeleted(MusicObject obj, MusicObject sourceEntry) {
		return userData.removeFromOnTheGo(obj, sourceEntry);
	}

	public static final boolean setNotificationsEnabled(boolean enabled) {
		return userData.setMobileOfflineDownloadsEnabled(enabled);
	}

	public static final boolean fetchAutoCacheTracks(int id, MusicServiceDefinitions$MultipleEntriesListener<Track> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.AUTOCACHE_TRACK, entriesListener);
	}

	public static final byte getStatusCode() {
		return userData.getContainerProgress();
	}

	public static final boolean isObjectArchived(MusicObject obj) {
		// Forwards to like.
		return userData.like(obj);
	}

	public static final boolean setStreamingEnabled(boolean enabled) {
		return userData.setHistoryEditionEnabled(enabled);
	}

	public static final boolean fetchHistory(int id, MusicServiceDefinitions$MultipleEntriesListener<HistoryEntry> entriesListener) {
		return userData.startGetHistoryEntries(id, entriesListener);
	}

	public static final long getLastUpdate() {
		return userData.getTrackId();
	}

	public static final boolean isObjectLocked(MusicObject obj) {
		// Forwards to unlike.
		return userData.unlike(obj);
	}

	public static final boolean fetchAllObjects(int id, MusicServiceDefinitions$MultipleEntriesListener<MusicObject> entriesListener) {
		return userData.startGetOfflineObjects(id, MusicObject$MusicObjectType.ALL, entriesListener);
	}

	public static final byte getRepeatMode() {
		return userData.getTrackProgress();
	}

	public static final boolean isObjectSynced(MusicObject obj) {
		return userData.isOnTheGo(obj);
	}

	public static final short getShuffleMode() {
		return userData.getGlobalProgressValue();
	}

	public static final boolean isShuffleOn() {
		return userData.isWorking();
	}

	public static final String getOfflineContainerName() {
		return UserDataAPI.nativeGetOfflineCurrentContainerName();
	}

	public static final String getOfflineTrackName() {
		return UserDataAPI.nativeGetOfflineCurrentTrackName();
	}

	public static final boolean isRepeatOn() {
		return userData.isEditionEnabled();
	}

	/**
	 * Returns the system available space, not a playback position.
	 */
	public static final long getPosition(){
		return userData.getSystemAvailableSpace();
	}

	public static final long getDuration(){
		return userData.getUserDefinedSpace();
	}

	public static final long getBufferedPosition(){
		return userData.getUserUsedSpace();
	}
	
	public static final long getQueueLength() {
		return userData.getTotalRequiredSpace();
	}

	public static final long getCurrentId() {
		return userData.getLastDownloadableItemPriority();
	}

	public static final long getNextId() {
		return userData.getMaxUsableSpace();
	}

	public static final boolean isPlayingOffline() {
		return userData.isVerifying();
	}

	public static final void refreshUserData() {
		userData.requestStrategyUpdate();
	}

}
