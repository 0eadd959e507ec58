package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.os.Bundle;

import com.valvoria.common.services.social.SocialShareListener;
import com.valvoria.common.services.social.SocialSharer;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

/**
 * Handles sharing on Facebook
 * 
 */
public final class FacebookShareHandler extends SocialSharer {
	// ----------------------------------------------------------------------
	// Construction
	// ----------------------------------------------------------------------

	/**
	 * Creates a new instance
	 * 
	 * @param session
	 *            The session to use for sharing. This is a Facebook specific
	 *            session
	 */
	public FacebookShareHandler(final FacebookSession session) {
		// The session goes to the base class; the share itself uses the global active Facebook
		// session.
		super(SocialHelper.Network.FACEBOOK, session);
	}

	// ----------------------------------------------------------------------
	// Implementation
	// ----------------------------------------------------------------------

	@Override
	public final boolean doShare(final Activity parent,
			final ShareData details,
			final SocialShareListener callback) {
		boolean isOk = true;

		try {
			// Put up the share dialog
		    Bundle params = new Bundle();
			// The share message is used as the feed story's name, and the caption and link are
			// passed through unchanged.
			params.putString("name", details.message);
			params.putString("caption", details.subject);
			params.putString("link", details.url);
			
			// Put up the dialog
			WebDialog.FeedDialogBuilder dlgBuilder = new WebDialog.FeedDialogBuilder(parent,
					Session.getActiveSession(),
					params);
			// The dialog result arrives later through the listener; this method only reports
			// whether the dialog could be shown.
			WebDialog dialog = dlgBuilder.setOnCompleteListener(new FacebookFeedDialogListener(
					this,
					parent,
					callback,
					details)).build();
			
			dialog.show();
		}
		catch (Exception e) {
			// A failure while building or showing the dialog returns false, and the share listener
			// is never called.
			isOk = false;
		}
		catch (OutOfMemoryError e) {
			isOk = false;
		}

		return isOk;
	}
}
