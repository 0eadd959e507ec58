package com.valvoria.nmusic.helpers;

/**
 * Objects that wish to report their success/failure asynchronous operation
 * results should implement this interface and notify their result via this
 * interface.
 * 
 */
public interface SocialAuthCallback {
	/**
	 * Called when the op was a success
	 */
	public void onLoggedIn();

	/**
	 * Called when the op failed
	 */
	public void onFailed();

	/**
	 * Called when the user cancels the operation
	 */
	public void onCancelled();
}
