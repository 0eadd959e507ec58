/*
 * Loads one stored string into name at construction, holding the shared Persistency buffer's lock.
 * Unlike the link classes, it passes false as the first loadAttributes argument.
 */
package com.valvoria.common.services.music.media.info;

import com.valvoria.nmusic.settings.Persistency;

/**
 * Holds the media name value, loaded from id 78 when the object is built.
 */
public final class MediaInfo {
	long handle = 0;
	private String name;

	public MediaInfo() {
		try {
			synchronized (Persistency.buffer) {
				int[] intVal = Persistency.intBuffer.array();
				byte[] byteVal = Persistency.buffer.array();
				intVal[0] = 78;
				// name stays null unless exactly one value loads; it also stays null if decoding
				// throws.
				if (Persistency.loadAttributes(false, this.handle, 1, true) == 1) {
					this.name = new String(byteVal, intVal[0], intVal[1] - intVal[0], "UTF-8");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
