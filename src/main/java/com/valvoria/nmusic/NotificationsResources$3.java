/*
 * Maps channel, genre and artist types to four string resource ids for follow notifications:
 * follow succeeded, follow failed, unfollow succeeded and unfollow failed, at indexes 0 to 3. All
 * entries are put in the constructor.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

import java.util.HashMap;

final class NotificationsResources$3 extends HashMap<MusicObject$MusicObjectType, Integer[]>
{
	/**
	 * Fixed serialization id, as the HashMap superclass is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only these three types are keyed, so get returns null for tracks, albums and playlists.
	 */
	NotificationsResources$3()
	{
		put(MusicObject$MusicObjectType.CHANNEL, new Integer[]
		{
			R.string.lbl_notification_follow_channel_succeeded,
			R.string.lbl_notification_follow_channel_failed,
			R.string.lbl_notification_unfollow_channel_succeeded,
			R.string.lbl_notification_unfollow_channel_failed
		});
		put(MusicObject$MusicObjectType.GENRE, new Integer[]
		{
			R.string.lbl_notification_follow_genre_succeeded,
			R.string.lbl_notification_follow_genre_failed,
			R.string.lbl_notification_unfollow_genre_succeeded,
			R.string.lbl_notification_unfollow_genre_failed
		});
		put(MusicObject$MusicObjectType.ARTIST, new Integer[]
		{
			R.string.lbl_notification_follow_artist_succeeded,
			R.string.lbl_notification_follow_artist_failed,
			R.string.lbl_notification_unfollow_artist_succeeded,
			R.string.lbl_notification_unfollow_artist_failed
		});
	}
}
