/*
 * Loads one stored string through Persistency when constructed and returns it from getBaseUrl,
 * reading the shared static buffers under the lock on Persistency.buffer.
 */
package com.valvoria.common.services.sms;

import com.valvoria.nmusic.settings.Persistency;

public final class SmsAccount {
	long handle;
	
	// Properties
	private String number;
	
	public SmsAccount() {
		handle = 0L;
		loadNumber();
	}
	
	private boolean loadNumber() {
		boolean ok = true;
		String.format("Loading object %s\n", 
				"com.valvoria.common.services.social.sms.mib");
		boolean error = false;
		try {
			synchronized(Persistency.buffer) {
				int[] offsets = Persistency.intBuffer.array();
				byte[] buffer = Persistency.buffer.array();
				offsets[0] = 248;
				// The start offset must be written before the call; offsets[1] is not written here
				// and marks the end. The string is read only when exactly one attribute is
				// reported.
				boolean found = 1 == Persistency.loadAttributes(true, handle, 1, true);
				if(found) {
					number = new String(buffer, offsets[0], offsets[1] - offsets[0], "UTF-8");
				} else error = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(error) ok = false;
		return ok;
	}
	
	public final String getBaseUrl() {
		return number;
	}
}
