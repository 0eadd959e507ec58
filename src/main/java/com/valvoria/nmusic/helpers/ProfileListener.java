package com.valvoria.nmusic.helpers;

import com.facebook.model.GraphUser;

/**
 * A {@link ProfileListener} implementor will received profile info asynchronously.
 * 
 */
public interface ProfileListener {
	/**
	 * Fetch operation has completed
	 */
	void onProfileLoaded(GraphUser user);

	/**
	 * An error occurred processing the fetch operation
	 */
	void onError();

}
