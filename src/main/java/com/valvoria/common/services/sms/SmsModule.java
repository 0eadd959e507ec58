/*
 * Creates an SmsAccount, which loads its stored number immediately.
 */
package com.valvoria.common.services.sms;

public final class SmsModule {
	long handle;
	
	public SmsAccount account;
	
	public SmsModule() {
		handle = 0L;
		String.format("Loading object %s\n", 
				"com.valvoria.common.services.social.sms.mib");
		account = new SmsAccount();
	}
}
