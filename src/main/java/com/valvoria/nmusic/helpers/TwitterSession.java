package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.content.Context;

import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.fragments.anchor.settings.social.SocialNetworkLoginDialog;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Helper for accessing Twitter
 * 
 */
public final class TwitterSession extends SocialNetworkSession {
	// -----------------------------------------------------------------------
	// Attributes
	// -----------------------------------------------------------------------

	/**
	 * Handle to the Twitter session
	 */
	private Twitter twitter = null;
	
	/**
	 * Cached request token
	 */
	private RequestToken requestToken = null;
	
	/**
	 * Callback URL
	 */
	private String callbackUrl = null;
	
	// -----------------------------------------------------------------------
	// Construction
	// -----------------------------------------------------------------------

	/**
	 * Creates a new instance
	 */
	public TwitterSession() {
		super(SocialHelper.Network.TWITTER);
		// Read once at construction, so later changes to the configured callback are not picked up
		// by this instance.
		this.callbackUrl = AppPreferences.shared.social.twitter.credentials.getCallbackUrl();
	}
	
	// -----------------------------------------------------------------------
	// Operations
	// -----------------------------------------------------------------------

	/**
	 * Get the callback URL we use to hook into Twitter authentication
	 * completion
	 */
	public final String getCallbackUrl() {
		return this.callbackUrl;
	}
	
	@Override
	public final boolean authenticate(final Activity parent, final Context ctx, final SocialLoginListener callback) {
		// We do not use the parent. Instead we launch a separate dialog 
		// that handles this task.
	    SocialNetworkLoginDialog.showLoginDialog(ctx, SocialHelper.Network.TWITTER, callback);
		// Always true; the login result reaches the callback through the login dialog.
		return true;
	}
	
	@Override
	public final boolean isLoggedIn(final Context ctx) {
		boolean isLoggedIn = true;
		
		final String token = AppPreferences.shared.social.twitter.settings.getToken();
		final String secret = AppPreferences.shared.social.twitter.settings.getTokenSecret();
		
		// Both token and secret must be non null and non empty; only the stored values are
		// checked, not whether Twitter still accepts them.
		isLoggedIn = ((null != token && token.length() > 0) &&
				(null != secret && secret.length() > 0));
		
		return isLoggedIn;
	}

	/**
	 * Finish the login sequence and gather up credentials
	 */
	public final boolean completeLogin(final String token) {
		boolean isLoggedIn = false;
		
		try {
			// Needs startAuthorization to have succeeded first; otherwise twitter is null, the
			// call throws, and this returns false.
			AccessToken at = this.twitter.getOAuthAccessToken(this.requestToken, token);
			
			AppPreferences.shared.social.twitter.settings.setUserId(String.valueOf(at.getUserId()));
			AppPreferences.shared.social.twitter.settings.setScreenName(at.getScreenName());
			AppPreferences.shared.social.twitter.settings.setToken(at.getToken());
			AppPreferences.shared.social.twitter.settings.setTokenSecret(at.getTokenSecret());
			// All four values are set before one save, so an exception during retrieval leaves the
			// stored values as they were.
			
			isLoggedIn = true;
		}
		catch (Exception e) {
			isLoggedIn = false;
		}
		
		return isLoggedIn;
	}
	
	/**
	 * Start the authorization process
	 * 
	 * @return {@code true} if the authorization was started. {@code false}
	 *         otherwise
	 */
	public final boolean startAuthorization() {
		boolean started = true;
		
		ConfigurationBuilder cb = new ConfigurationBuilder();
        
		cb.setOAuthConsumerKey(AppPreferences.shared.social.twitter.credentials.getConsumerKey());
        cb.setOAuthConsumerSecret(AppPreferences.shared.social.twitter.credentials.getConsumerSecret());
        cb.setUseSSL(true);
        
        Configuration conf = cb.build();
        
        // Each call replaces the client and request token, so completeLogin must use the token
        // from the latest call.
        this.twitter = new TwitterFactory(conf).getInstance();
        try {
			this.requestToken = this.twitter.getOAuthRequestToken(this.callbackUrl);
		}
		catch (TwitterException e) {
		    this.requestToken = null;
		}
		
        // Failure to reach Twitter shows up only as a null request token, which also makes
        // getAuthorizationUrl return null.
        if (null == this.requestToken) {
            started = false;
        }
        
        return started;
	}
	
	/**
	 * Clear up any values that were saved
	 * 
	 * @return {@code true} if the operation was a success, {@code false}
	 *         otherwise
	 */
	public final boolean clearCredentials() {
		boolean isOk = true;
		
		try {
			AppPreferences.shared.social.twitter.settings.setUserId(null);
			AppPreferences.shared.social.twitter.settings.setScreenName(null);
			AppPreferences.shared.social.twitter.settings.setToken(null);
			AppPreferences.shared.social.twitter.settings.setTokenSecret(null);
		}
		catch (Exception e) {
		    // The request token is dropped only when saving fails; a successful clear keeps it.
		    this.requestToken = null;
			isOk = false;
		}
		
		return isOk;
	}
	
	/**
	 * Get the last loaded authorization URL
	 * 
	 * @return The authorization URL or {@code null} if we fail to fetch one from
	 *         Twitter
	 */
	public final String getAuthorizationUrl() {
	    return (null != this.requestToken ? this.requestToken.getAuthorizationURL() : null);
	}
}
