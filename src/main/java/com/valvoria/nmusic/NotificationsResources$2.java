/*
 * Maps album, playlist and track types to two string resource ids for the result of adding that
 * object to a playlist: index 0 on success, index 1 on failure.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

import java.util.HashMap;

final class NotificationsResources$2 extends HashMap<MusicObject$MusicObjectType, Integer[]>
{
	/**
	 * Fixed version id, since the HashMap superclass is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ARTIST gets no entry here, so get returns null for it.
	 */
	NotificationsResources$2()
	{
		/*
		 * Added to playlist
		 */
		put(MusicObject$MusicObjectType.ALBUM, new Integer[]
		{
			R.string.lbl_notification_playlist_album_add_succeeded,
			R.string.lbl_notification_playlist_album_add_failed
		});
		put(MusicObject$MusicObjectType.PLAYLIST, new Integer[]
		{
			R.string.lbl_notification_playlist_playlist_add_succeeded,
			R.string.lbl_notification_playlist_playlist_add_failed
		});
		put(MusicObject$MusicObjectType.TRACK, new Integer[]
		{
			R.string.lbl_notification_playlist_track_add_succeeded,
			R.string.lbl_notification_playlist_track_add_failed
		});
	}
}
