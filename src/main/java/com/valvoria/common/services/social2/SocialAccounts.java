/*
 * Holds one SMS module, one Twitter module and three settings holders, created in the constructor
 * in that order. The SMS and Twitter modules load their stored values from Persistency as they are
 * constructed, so creating SocialAccounts triggers those reads.
 */
package com.valvoria.common.services.social2;

import com.valvoria.common.services.social.email.EmailSettingsHolder;
import com.valvoria.common.services.social.facebook.FacebookSettingsHolder;
import com.valvoria.common.services.social.hash.HashSettingsHolder;
import com.valvoria.common.services.sms.SmsModule;
import com.valvoria.common.services.twitter.TwitterModule;

public final class SocialAccounts {
	public TwitterModule twitter;
	public FacebookSettingsHolder chat;
	public EmailSettingsHolder media;
	public HashSettingsHolder cloud;
	long lastSyncTime = 0L;
	public SmsModule sms;
	
	public SocialAccounts() {
		String.format("Loading object %s\n", 
				"com.valvoria.common.services.social.mib");
		sms = new SmsModule();
		twitter = new TwitterModule();
		chat = new FacebookSettingsHolder();
		media = new EmailSettingsHolder();
		cloud = new HashSettingsHolder();
	}
}
