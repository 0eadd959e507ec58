package com.valvoria.nmusic.helpers;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;

/**
 * API for sharing certain content
 */
public interface ShareActions {
	/**
	 * API for playing a video
	 * @param the track
	 */
	public void playVideo(Track track);
	
	/**
	 * Callback for notifying when a social network operation is complete
	 * @param the social network
	 * @param whether the operation was a success
	 */
	public void onNetworkSession(SocialHelper.Network network, boolean success);
	
	/**
	 * API for sharing by e-mail
	 * @param the main object
	 * @param the child object if any
	 * @return the result of the action
	 */
	public boolean shareByEmail(MusicObject parent, MusicObject child);
	
	/**
	 * API for sharing by SMS
	 * @param the main object
	 * @param the child object if any
	 * @return the result of the action
	 */
	public boolean shareBySms(MusicObject parent, MusicObject child);
	
	/**
	 * API for opening a URL
	 * @param the url to open
	 */
	public void openUrl(String urlString);
}
