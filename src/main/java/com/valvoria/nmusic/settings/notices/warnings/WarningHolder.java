/*
 * Builds a WarningSettings when constructed, which loads the stored warning flag from Persistency
 * straight away.
 */
package com.valvoria.nmusic.settings.notices.warnings;

public final class WarningHolder {
	long propertyId;
	public WarningSettings warnings;
	
	public WarningHolder() {
		propertyId = 0;
		String.format("Loading object %s\n", "com.valvoria.nmusic.settings.warnings.mib");
		warnings = new WarningSettings();
	}
}
