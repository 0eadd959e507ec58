/*
 * Builds the credentials object and then the settings object; each loads its stored values in its
 * own constructor under a separate hold of the Persistency.buffer lock.
 */
package com.valvoria.common.services.twitter;

public final class TwitterModule {
	long handle;
	
	public TwitterCredentials credentials;
	public TwitterSettings settings;
	
	public TwitterModule() {
		handle = 0L;
		String.format("Loading object %s\n", 
				"com.valvoria.common.services.social.twitter.mib");
		credentials = new TwitterCredentials();
		settings = new TwitterSettings();
	}
}
