package com.valvoria.nmusic.helpers;

import com.valvoria.common.services.social.SocialShareListener;

/**
 * Information passed to the posting part of the Twitter operation
 * 
 */
final class TwitterShareArgs {
	// ----------------------------------------------------------------------
	// Member Atributes
	// ----------------------------------------------------------------------

    final TwitterShareHandler outerHandler;
	/**
	 * The item is shared with the dialog, whose confirm handler writes the edited text into it
	 * before the post.
	 */
	final ShareData item;
	final SocialShareListener listener;

	// ----------------------------------------------------------------------
	// Construction
	// ----------------------------------------------------------------------

	/**
	 * Creates a new instance
	 * @param handler The share handler creating this instance
	 * 
	 * @param item
	 *            The item to post
	 * 
	 * @param callback
	 *            The callback to receive completion notification via
	 */
	public TwitterShareArgs(final TwitterShareHandler handler, final ShareData item, final SocialShareListener callback) {
	    // All three references are fixed at construction and handed to the background task
	    // together.
	    this.outerHandler = handler;
		this.item = item;
		this.listener = callback;
	}

}
