package com.valvoria.ui.views.placeholders;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.OfflineMode;

/**
 * The Class OfflinePlaceholderView represents a layout that displays a message and related
 * image when a list or grid has no content to display.
 */
public final class OfflinePlaceholderView extends AbstractPlaceholderView {

	/**
	 * Instantiates a new offline placeholder view.
	 *
	 * @param context the context
	 * @param objectType the type of objects to display
	 */
	public OfflinePlaceholderView(Context context, MusicObject$MusicObjectType objectType) {
		super(context, objectType);
	}
	
	/**
	 * Gets the message to display.
	 *
	 * @param res the resources
	 * @return the message
	 */
	@Override
	protected final String getMessage(Resources res) {
		
		// The text depends on offline mode at the time of the call; a mode change needs
		// refreshMessage to update it.
		boolean isOnline = !OfflineMode.isOffline();
		int messageId = 0;
		
		// Object types without a case, including the invalid default type, leave the id at 0.
		switch (this.objectType) {
			case TRACK:
				messageId = isOnline ? R.string.lbl_offline_shelf_tracks_blank_slate_online_msg : R.string.lbl_offline_shelf_tracks_blank_slate_offline_msg;
				break;
				
			case ALBUM:
				messageId = isOnline ? R.string.lbl_offline_shelf_albums_blank_slate_online_msg : R.string.lbl_offline_shelf_albums_blank_slate_offline_msg;
				break;
				
			case PLAYLIST:
				messageId = isOnline ? R.string.lbl_offline_shelf_playlists_blank_slate_online_msg : R.string.lbl_offline_shelf_playlists_blank_slate_offline_msg;
				break;
				
			case AUTOCACHE_TRACK:
				messageId = isOnline ? R.string.lbl_offline_shelf_auto_cache_blank_slate_online_msg : R.string.lbl_offline_shelf_auto_cache_blank_slate_offline_msg;
				break;
				
			default:
				break;
		}
		// Unknown types yield an empty string, which clears the text rather than leaving old text.
		return messageId == 0 ? "" : res.getString(messageId);
	}

	@Override
	protected final int getIconAttr() {
		// Auto-cache tracks use their own icon; every other type shares the shelf icon.
		return this.objectType == MusicObject$MusicObjectType.AUTOCACHE_TRACK ? 
			R.attr.bsi_mobile_recent_tracks_blank_slate_icon :
				R.attr.bsi_mobile_shelf_blank_slate_icon;
	}
	
	@Override
	protected final boolean showBorder() {
		// Offline placeholders always draw the border background.
		return true;
	}
}
