package com.valvoria.nmusic.helpers;

import android.os.AsyncTask;

import com.valvoria.nmusic.preferences.AppPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * This is the asynchronous posting task for Twitter.
 * 
 */
final class TwitterPostTask extends AsyncTask<TwitterShareArgs, Void, String> {
	// ----------------------------------------------------------------------
	// Member Attributes
	// ----------------------------------------------------------------------

    /**
     * Handler handle
     */
    final TwitterShareHandler outerHandler;
    
	// ----------------------------------------------------------------------
	// Construction
	// ----------------------------------------------------------------------

	/**
	 * Creates a new instance
	 * 
	 * @param handler
	 *            The share handler starting this task
	 */
	TwitterPostTask(TwitterShareHandler handler) {
	    super();
	    this.outerHandler = handler;
	}

	// ----------------------------------------------------------------------
	// Implementation
	// ----------------------------------------------------------------------

	// Called to initiate the background activity
	@Override
	protected final String doInBackground(TwitterShareArgs... details) {
		// Only the first argument is used; any further ones are ignored.
		TwitterShareArgs args = details[0];

		try {
			// Create a new post using the stored access token.
			ConfigurationBuilder cb = new ConfigurationBuilder();
	        
			cb.setOAuthConsumerKey(AppPreferences.shared.social.twitter.credentials.getConsumerKey());
	        cb.setOAuthConsumerSecret(AppPreferences.shared.social.twitter.credentials.getConsumerSecret());
	        cb.setUseSSL(true);
	        
			String token = AppPreferences.shared.social.twitter.settings.getToken();
			String secret = AppPreferences.shared.social.twitter.settings.getTokenSecret();
			// Uses the stored token and secret as they are; no check here that a login has taken
			// place.
			AccessToken at = new AccessToken(token, secret);
          
			Twitter twitter = new TwitterFactory(cb.build()).getInstance(at);
			
			// Runs on the background thread, and the share callback below is also called from that
			// thread, not the UI thread.
			twitter.updateStatus(args.item.message);
			
			// Share was a success
			args.listener.onShareComplete(SocialHelper.Network.TWITTER, true);
		}
		catch (TwitterException ex) {
			// Check for twitter error #187
			if (ex.getErrorCode() == 187) {
				// Status is a duplicate
			    args.listener.onShareComplete(SocialHelper.Network.TWITTER, true);
			}
			else {
			    args.listener.onShareComplete(SocialHelper.Network.TWITTER, false);
			}
		}
		
		// The result is always null; success or failure goes only through the listener.
		return null;
	}
}
