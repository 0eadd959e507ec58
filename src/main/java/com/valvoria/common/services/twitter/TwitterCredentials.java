/*
 * Loads seven stored strings through Persistency when constructed and exposes them through
 * getters. Under the lock on Persistency.buffer, loadCredentials writes start offsets into the
 * shared int buffer and calls loadAttributes for seven attributes. It then cuts each string from
 * the shared byte buffer between consecutive offsets. Some getters return a field with a different
 * name: getBaseUrl returns accessToken, getHashtag returns accessTokenSecret and getAppLink
 * returns userId.
 */
package com.valvoria.common.services.twitter;

import com.valvoria.nmusic.settings.Persistency;

public final class TwitterCredentials {
	long handle;
	
	// Properties
	private String apiKey;
	private String apiSecret;
	private String accessToken;
	private String accessTokenSecret;
	private String userId;
	private String screenName;
	private String callbackUrl;
	
	public TwitterCredentials() {
		handle = 0;
		loadCredentials();
	}
	
	private boolean loadCredentials() {
		boolean ok = true;
		String.format("Loading object %s\n", 
				"com.valvoria.common.services.social.twitter.mib");
		boolean error = false;
		try {
			synchronized(Persistency.buffer) {
				int[] offsets = Persistency.intBuffer.array();
				byte[] buffer = Persistency.buffer.array();
				offsets[0] = 196;
				offsets[1] = 234;
				offsets[2] = 240;
				offsets[3] = 242;
				offsets[4] = 260;
				offsets[5] = 283;
				offsets[6] = 285;
				// Strings are read only when exactly seven attributes are reported. Field i spans
				// offsets[i] to offsets[i+1], and offsets[7] is not written here. An exception is
				// printed and leaves ok true.
				boolean found = 7 == Persistency.loadAttributes(true, handle, 7, true);
				if(found) {
					apiKey = new String(buffer, offsets[0], offsets[1] - offsets[0], "UTF-8");
					apiSecret = new String(buffer, offsets[1], offsets[2] - offsets[1], "UTF-8");
					accessToken = new String(buffer, offsets[2], offsets[3] - offsets[2], "UTF-8");
					accessTokenSecret = new String(buffer, offsets[3], offsets[4] - offsets[3], "UTF-8");
					userId = new String(buffer, offsets[4], offsets[5] - offsets[4], "UTF-8");
					screenName = new String(buffer, offsets[5], offsets[6] - offsets[5], "UTF-8");
					callbackUrl = new String(buffer, offsets[6], offsets[7] - offsets[6], "UTF-8");
				} else error = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(error) ok = false;
		return ok;
	}
	
	public final String getConsumerSecret() {
		return apiSecret;
	}

	public final String getBaseUrl() {
		return accessToken;
	}

	public final String getCallbackUrl() {
		return callbackUrl;
	}

	public final String getHashtag() {
		return accessTokenSecret;
	}

	public final String getAppLink() {
		return userId;
	}

	public final String getScreenName() {
		return screenName;
	}
	

	public final String getConsumerKey() {
		return apiKey;
	}
}
