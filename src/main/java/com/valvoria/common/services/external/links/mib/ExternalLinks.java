/*
 * Reads a client id and secret through the shared Persistency buffers at construction. Application
 * hands both to UserDataFacade during start-up.
 */
package com.valvoria.common.services.external.links.mib;

import com.valvoria.nmusic.settings.Persistency;

/**
 * Client credentials of the user-data service, loaded from ids 122 and 123 when built.
 */
public final class ExternalLinks {
	long handle = 0L;
	private String clientId;
	private String clientSecret;

	public ExternalLinks() {
		try {
			synchronized (Persistency.buffer) {
				int[] offsets = Persistency.intBuffer.array();
				byte[] buffer = Persistency.buffer.array();
				offsets[0] = 122;
				offsets[1] = 123;
				// Both strings are decoded only if both values load. Otherwise, or on an
				// exception, both getters return null.
				if (Persistency.loadAttributes(true, handle, 2, true) == 2) {
					clientId = new String(buffer, offsets[0], offsets[1] - offsets[0], "UTF-8");
					clientSecret = new String(buffer, offsets[1], offsets[2] - offsets[1], "UTF-8");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String getClientId() {
		return clientId;
	}

	public final String getClientSecret() {
		return clientSecret;
	}
}
