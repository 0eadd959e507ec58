package com.valvoria.nmusic.helpers;

import com.valvoria.common.services.social.SocialShareListener;

/**
 * Share callback listener
 */
final class TwitterShareCallback implements SocialShareListener {
	
	final SheetActionHandler handler;
	
	TwitterShareCallback(SheetActionHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * Call back when the share event is over
	 * @param network the social network
	 * @param success whether the operation was okay
	 */
	@Override
	public final void onShareComplete(SocialHelper.Network network, boolean success) {
		// Forwards the result to the listener of the handler that started the share, which must
		// not be null.
		handler.shareListener.onNetworkSession(network, success);
	}
}
