/*
 * Reads two stored strings through the shared Persistency buffers when constructed and keeps them
 * for the getters.
 */
package com.valvoria.common.services.core;

import com.valvoria.nmusic.settings.Persistency;

/**
 * Base URLs of the image and video services, loaded from ids 104 and 105 when built.
 */
public final class ServiceLinks {
	long handle = 0L;
	private String primaryUrl;
	private String playVideoBaseUrl;

	public ServiceLinks() {
		try {
			// Locks the shared buffer because every loader reuses the same id and offset arrays.
			// Requested ids go into the int array. After loading, that array holds start offsets
			// into the byte buffer, with value i spanning offsets[i] to offsets[i+1].
			synchronized (Persistency.buffer) {
				int[] offsets = Persistency.intBuffer.array();
				byte[] buffer = Persistency.buffer.array();
				offsets[0] = 104;
				offsets[1] = 105;
				// Decodes only when both values load. Otherwise, or on any exception, both getters
				// return null.
				if (Persistency.loadAttributes(true, handle, 2, true) == 2) {
					primaryUrl = new String(buffer, offsets[0], offsets[1] - offsets[0], "UTF-8");
					playVideoBaseUrl = new String(buffer, offsets[1], offsets[2] - offsets[1], "UTF-8");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String getPrimaryUrl() {
		return primaryUrl;
	}

	public final String getPlayVideoBaseUrl() {
		return playVideoBaseUrl;
	}
}
