/*
 * Loads eight stored Twitter settings through Persistency at construction and writes single ones
 * back through setters. Loading and every setter lock Persistency.buffer, because they share its
 * static buffers. Each setter passes a property key equal to the start offset its field was loaded
 * from, along with the current time in seconds. It updates the in-memory field only when the store
 * reports success. Names do not always match fields: setUserId writes displayName, setScreenName
 * writes email, and getToken and setToken use pictureUrl.
 */
package com.valvoria.common.services.twitter;

import com.valvoria.nmusic.settings.Persistency;

public final class TwitterSettings {
	long handle;
	
	// Properties
	private String displayName;
	private String email;
	private String avatarUrl;
	private String profileUrl;
	private int errorCount;
	private String token;
	private String tokenSecret;
	private String pictureUrl;
	
	public TwitterSettings() {
		handle = 0;
		loadSettings();
	}
	
	private boolean loadSettings() {
		boolean ok = true;
		String.format("Loading object %s\n", 
				"com.valvoria.common.services.social.twitter.mib");
		boolean error = false;
		try {
			synchronized(Persistency.buffer) {
				int[] offsets = Persistency.intBuffer.array();
				byte[] buffer = Persistency.buffer.array();
				offsets[0] = 200;
				offsets[1] = 202;
				offsets[2] = 204;
				offsets[3] = 206;
				offsets[4] = 208;
				offsets[5] = 256;
				offsets[6] = 299;
				offsets[7] = 301;
				// Reads only when exactly eight attributes are reported, passing false as the
				// first argument where the credential loader passes true. If parsing errorCount
				// throws, the catch leaves displayName through profileUrl set and token,
				// tokenSecret and pictureUrl null.
				boolean found = 8 == Persistency.loadAttributes(false, handle, 8, true);
				if(found) {
					displayName = new String(buffer, offsets[0], offsets[1] - offsets[0], "UTF-8");
					email = new String(buffer, offsets[1], offsets[2] - offsets[1], "UTF-8");
					avatarUrl = new String(buffer, offsets[2], offsets[3] - offsets[2], "UTF-8");
					profileUrl = new String(buffer, offsets[3], offsets[4] - offsets[3], "UTF-8");
					errorCount = Integer.parseInt(new String(buffer, offsets[4], offsets[5] - offsets[4], "UTF-8"));
					token = new String(buffer, offsets[5], offsets[6] - offsets[5], "UTF-8");
					tokenSecret = new String(buffer, offsets[6], offsets[7] - offsets[6], "UTF-8");
					pictureUrl = new String(buffer, offsets[7], offsets[8] - offsets[7], "UTF-8");
				} else error = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(error) ok = false;
		return ok;
	}
	
	public final void resetErrorCount() {
		synchronized(Persistency.buffer) {
			// Seconds since the epoch, truncated to int; key 208 is errorCount's load offset, and
			// on failure the cached count is unchanged.
			int now = (int)(System.currentTimeMillis() / 1000L);
			boolean success = Persistency.setIntegerProperty(handle, 208, 0,
					now, true);
			if(success) errorCount = 0;
		}
	}
	
	public final void setUserId(String displayName) {
		synchronized(Persistency.buffer) {
			int now = (int)(System.currentTimeMillis() / 1000L);
			boolean success = Persistency.setStringProperty(handle, 200, displayName,
					now, true);
			if(success) this.displayName = displayName;
		}
	}
	
	public final String getTokenSecret() {
		return tokenSecret;
	}
	
	public final void setTokenSecret(String tokenSecret) {
		synchronized(Persistency.buffer) {
			int now = (int)(System.currentTimeMillis() / 1000L);
			boolean success = Persistency.setStringProperty(handle, 299, tokenSecret,
					now, true);
			if(success) this.tokenSecret = tokenSecret;
		}		
	}
	
	public final String getToken() {
		return pictureUrl;
	}

	public final void setScreenName(String email) {
		synchronized(Persistency.buffer) {
			int now = (int)(System.currentTimeMillis() / 1000L);
			boolean success = Persistency.setStringProperty(handle, 202, email,
					now, true);
			if(success) this.email = email;
		}
	}
	
	public final void setToken(String pictureUrl) {
		synchronized(Persistency.buffer) {
			int now = (int)(System.currentTimeMillis() / 1000L);
			boolean success = Persistency.setStringProperty(handle, 301, pictureUrl,
					now, true);
			if(success) this.pictureUrl = pictureUrl;
		}
	}
	
}
