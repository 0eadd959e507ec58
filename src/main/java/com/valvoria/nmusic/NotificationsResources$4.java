/*
 * Maps track, album and playlist types to six string resource ids for on-the-go notifications, in
 * success-then-failure pairs for add, remove and transfer. For the n-th action, index 2n holds the
 * success message and 2n + 1 the failure, so add is at 0 and 1, remove at 2 and 3, and transfer at
 * 4 and 5.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

import java.util.HashMap;

final class NotificationsResources$4 extends HashMap<MusicObject$MusicObjectType, Integer[]>
{
	/**
	 * Fixed serialization id for the Serializable HashMap superclass.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Artist and any other type have no entry, so get returns null for them.
	 */
	NotificationsResources$4()
	{
		put(MusicObject$MusicObjectType.TRACK, new Integer[]{
			R.string.lbl_notification_on_the_go_track_add_succeeded,
			R.string.lbl_notification_on_the_go_track_add_failed,
			R.string.lbl_notification_on_the_go_track_remove_succeeded,
			R.string.lbl_notification_on_the_go_track_remove_failed,
			R.string.lbl_notification_on_the_go_track_transfer_succeeded,
			R.string.lbl_notification_on_the_go_track_transfer_failed});
		put(MusicObject$MusicObjectType.ALBUM, new Integer[]
			{ 
				R.string.lbl_notification_on_the_go_album_add_succeeded, 
				R.string.lbl_notification_on_the_go_album_add_failed, 
				R.string.lbl_notification_on_the_go_album_remove_succeeded, 
				R.string.lbl_notification_on_the_go_album_remove_failed, 
				R.string.lbl_notification_on_the_go_album_transfer_succeeded, 
				R.string.lbl_notification_on_the_go_album_transfer_failed
			});
		put(MusicObject$MusicObjectType.PLAYLIST, new Integer[]
			{ 
				R.string.lbl_notification_on_the_go_playlist_add_succeeded, 
				R.string.lbl_notification_on_the_go_playlist_add_failed, 
				R.string.lbl_notification_on_the_go_playlist_remove_succeeded, 
				R.string.lbl_notification_on_the_go_playlist_remove_failed, 
				R.string.lbl_notification_on_the_go_playlist_transfer_succeeded, 
				R.string.lbl_notification_on_the_go_playlist_transfer_failed
			});
	}
}
