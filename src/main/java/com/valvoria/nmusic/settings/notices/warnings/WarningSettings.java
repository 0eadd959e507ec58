/*
 * Reads one boolean flag from the shared Persistency buffers during construction and exposes it
 * through isSetupPending.
 */
package com.valvoria.nmusic.settings.notices.warnings;

import com.valvoria.nmusic.settings.Persistency;

public final class WarningSettings {
	long propertyId;
	private boolean warningsEnabled;
	
	public WarningSettings() {
		propertyId = 0;
		loadWarnings();
	}
	
	private boolean loadWarnings() {
		String.format("Loading object %s\n", "com.valvoria.nmusic.settings.warnings.mib");
		int failures = 0;
		try {
			synchronized(Persistency.buffer) {
				int[] sections = Persistency.intBuffer.array();	
				byte[] buffer = Persistency.buffer.array();	
				
				sections[0] = 494;
				// On success the value's UTF-8 text lies in buffer from sections[0] up to
				// sections[1]. Boolean.parseBoolean gives true only for "true", ignoring case.
				if(Persistency.loadAttributes(false, propertyId, 1, true) == 1) {
					warningsEnabled = Boolean.parseBoolean(new String(buffer, sections[0], (sections[1] - sections[0]), "UTF-8"));
				} else {
					failures = 1;
				}
			}
		} catch(Exception e) { e.printStackTrace(); }		
		// False only when loadAttributes reported a count other than one; the constructor ignores
		// the result.
		return failures == 0;
	}

	public final boolean isSetupPending() {
		return warningsEnabled;
	}
}
