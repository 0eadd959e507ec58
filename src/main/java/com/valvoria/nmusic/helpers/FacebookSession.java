package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.content.Context;

import com.valvoria.nmusic.preferences.AppPreferences;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.model.GraphUser;

/**
 * Simple wrapper for {@link Session}
 * 
 */
public final class FacebookSession extends SocialNetworkSession {
	// -----------------------------------------------------------------------
	// Attributes
	// -----------------------------------------------------------------------

	/**
	 * Facebook session handle
	 */
	Session session = null;

	/**
	 * Last saved session info. This is used to track session parameter changes.
	 */
	private Session lastSession = null;
	
	/**
	 * User info
	 */
	GraphUser user = null;

	// -----------------------------------------------------------------------
	// Construction
	// -----------------------------------------------------------------------

	/**
	 * Creates a new instance
	 */
	public FacebookSession() {
		super(SocialHelper.Network.FACEBOOK);
	}

	// -----------------------------------------------------------------------
	// Implementation
	// -----------------------------------------------------------------------

    public static boolean storeAccessToken(String accessToken) {
		// Returns false when setting or saving the token throws; the exception itself is dropped
		// and nothing is logged.
		boolean isStored = false;
		
		try {
			AppPreferences.shared.social.chat.session.setAccessToken(accessToken);

			isStored = true;
		}
		catch (Exception e) {
		}
		
		return isStored;
	}
	
	/**
	 * Make sure we have a session to use, check for any active session before
	 * creating a new one.
	 */
	private boolean ensureActiveSession(Context currentCtx) {
		boolean isAllOk = false;

		if (null != currentCtx) {
			// See if we have an active Facebook session
			this.session = Session.getActiveSession();

			// A closed active session cannot be reopened, so a closed one is treated like a
			// missing one and replaced by a fresh session.
			if (null == this.session || this.session.getState().isClosed()) {
				// No active session, create a new one
				if (null == this.session
						|| this.session.getState().isClosed()) {
					this.session = new Session.Builder(currentCtx)
							.setApplicationId(AppPreferences.shared.social.chat.settings.getAppId())
							.build();
					Session.setActiveSession(this.session);
				}

				if (null != this.session) {
					// A freshly built session counts as usable even though it is not yet opened;
					// callers must still check isOpened before relying on a token.
					isAllOk = true;
				}
			}
			else {
				// An existing, not closed session only counts if it is already opened.
				isAllOk = this.session.isOpened();
			}
		}

		return isAllOk;
	}

	/**
	 * Get the session access token if one is available. If one is not available
	 * or we are not logged in, this will return null;
	 */
	public final String getAccessToken() {
		String result = null;

		// Only an opened session hands out its token, so a token left on a closing or created
		// session is never returned.
		if (null != this.session && this.session.getState().isOpened()) {
			result = this.session.getAccessToken();
		}

		return result;
	}

	/**
	 * Fetches user profile info from Facebook and caches it in this session
	 */
	public final void fetchProfile(final ProfileListener callback) {
		if (null != this.session) {
			// Reference comparison: the profile is fetched per session object until a user is
			// cached, and later calls reuse the cached user.
			if (this.session != this.lastSession || null == this.user) {
				// Session has changed, we need to refresh profile info.
				if (this.session != this.lastSession) {
					this.user = null;
				}
				Request.GraphUserCallback profileCallback = new FacebookProfileCallback(this, callback);
				// Make an API call to get user data and define a
				// new callback to handle the response.
				Request.executeBatchAsync(Request.newMeRequest(this.session, profileCallback));
				// Recorded before the async response arrives; a call made while no user is cached
				// requests the profile again.
				this.lastSession = this.session;
			}
			else if (null != callback) {
				callback.onProfileLoaded(this.user);
			}
		}
		else {
			// Without a session any cached profile is dropped and the listener is told there is no
			// user.
			this.user = null;
			if (null != callback) {
				callback.onProfileLoaded(this.user);
			}
		}
	}

	/**
	 * Login and initiate a profile fetch
	 * 
	 * @param parent
	 *            The parent activity that will receive session info callbacks
	 * @param ctx
	 *            The context we are running under
	 * @param callback
	 *            Callback that will be invoked once profile info is fetched
	 * @return Returns {@code false} if an error occurred while processing the
	 *         login request. Returns {@code true} otherwise.
	 *         <p>
	 *         Note that even though this method returns {@code true}, the user
	 *         may actually not be logged in yet.
	 *         </p>
	 */
	public final boolean loginAndFetchProfile(Activity parent, Context ctx, final ProfileListener callback) {
		SocialLoginListener loginCallback = new FacebookLoginListener(this, callback);
		return this.authenticate(parent, ctx, loginCallback);
	}

	@Override
	public final boolean authenticate(final Activity parent,
					final Context ctx,
					final SocialLoginListener callback) {
		boolean isOk = true;

		try {
			FacebookLoginCallback statusCallback = new FacebookLoginCallback(this, parent, callback);
			this.ensureActiveSession(ctx);

			// Relies on ensureActiveSession leaving a non null session; a null session ends up in
			// the catch block and makes this return false.
			if (!this.session.isOpened()) {
				this.session.openForRead(new Session.OpenRequest(parent)
						.setCallback(statusCallback)
						.setPermissions("email")
						.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK));
			}
			else {
				// Already logged in
				callback.onLoggedIn();
			}
		}
		catch (Exception e) {
			// Any failure while opening is reported only through the return value; the listener is
			// not called.
			isOk = false;
		}
		catch (OutOfMemoryError e) {
			isOk = false;
		}

		return isOk;
	}

	@Override
	public final boolean isLoggedIn(Context ctx) {
		boolean isLoggedIn = true;

		if (null == this.session) {
			this.ensureActiveSession(ctx);
		}

		// A session that is not opened still counts as logged in while it holds a non empty token.
		if (null == this.session
				|| (!this.session.getState().isOpened() && (null == this.session
						.getAccessToken() || this.session
						.getAccessToken().length() <= 0))) {
			isLoggedIn = false;
		}

		return isLoggedIn;
	}

	public final boolean logout(SocialLogoutListener callback) {
		if (null != this.session) {
			this.session.closeAndClearTokenInformation();
			// Clearing the global active session makes the next ensureActiveSession build a new
			// one instead of reusing this closed one.
			Session.setActiveSession(null);
			this.session = null;
		}

		if (null != callback) {
			// Report completion right away
			callback.onLoggedIn();
		}

		return true;
	}

	public final GraphUser getUser() {
		return this.user;
	}

	public final boolean clearCredentials(final Context ctx) {
		boolean result = true;

		try {
			// The stored token is cleared first, so it is gone even when the session teardown
			// below fails.
			AppPreferences.shared.social.chat.session.setAccessToken(null);

			// Only a session that is present or can be made opened is logged out; a newly built,
			// unopened one is left alone.
			if (null != this.session || this.ensureActiveSession(ctx)) {
				// Session established, logout now
				this.logout(null);
			}
		}
		catch (Exception e) {
			result = false;
		}

		return result;
	}
}
