/*
 * Maps each music object type that can be favourited to four string resource ids for notification
 * text, always in the order add succeeded, add failed, remove succeeded, remove failed. Every
 * entry is put in the constructor, so the map is complete as soon as it exists.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

import java.util.HashMap;

final class NotificationsResources$1 extends HashMap<MusicObject$MusicObjectType, Integer[]>
{
	/**
	 * HashMap is Serializable, so this subclass carries a fixed version id for its serialized
	 * form.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A type that is not put here, such as CHANNEL or GENRE, makes get return null.
	 */
	NotificationsResources$1()
	{
		put(MusicObject$MusicObjectType.ALBUM, new Integer[]
		{
			R.string.lbl_notification_favourite_album_add_succeeded,
			R.string.lbl_notification_favourite_album_add_failed,
			R.string.lbl_notification_favourite_album_remove_succeeded,
			R.string.lbl_notification_favourite_album_remove_failed
		});
		put(MusicObject$MusicObjectType.PLAYLIST, new Integer[]
		{
			R.string.lbl_notification_favourite_playlist_add_succeeded,
			R.string.lbl_notification_favourite_playlist_add_failed,
			R.string.lbl_notification_favourite_playlist_remove_succeeded,
			R.string.lbl_notification_favourite_playlist_remove_failed
		});
		put(MusicObject$MusicObjectType.TRACK, new Integer[]
		{
			R.string.lbl_notification_favourite_track_add_succeeded,
			R.string.lbl_notification_favourite_track_add_failed,
			R.string.lbl_notification_favourite_track_remove_succeeded,
			R.string.lbl_notification_favourite_track_remove_failed
		});
		put(MusicObject$MusicObjectType.ARTIST, new Integer[]
		{
			R.string.lbl_notification_favourite_artist_add_succeeded,
			R.string.lbl_notification_favourite_artist_add_failed,
			R.string.lbl_notification_favourite_artist_remove_succeeded,
			R.string.lbl_notification_favourite_artist_remove_failed
		});
	}
}
