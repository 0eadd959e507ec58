package com.valvoria.common.services.music.config;

import com.valvoria.nmusic.settings.Persistency;

import java.nio.ByteBuffer;

/**
 * Holds one name value, loaded from id 76 when the object is built. It has no accessor.
 */
public final class AlbumInfo {
	long handle = 0;
	private String name;

	public AlbumInfo() {
		loadFromStorage();
	}

	private boolean loadFromStorage() {
		boolean retVal = true;
		boolean b;
		String.format("Loading object %s\n", "com.valvoria.common.services.music.mib");
		int retCode = 0;
		try {
			ByteBuffer buffer = Persistency.buffer;
			synchronized (buffer) {
				int [] intVal = Persistency.intBuffer.array();
				byte [] byteVal = Persistency.buffer.array();
				String value = null;
				intVal[0] = 76;
				if (Persistency.loadAttributes(false, this.handle, 1, true) == 1) {
					// The end offset is intVal[1], filled in by loadAttributes. A failed load
					// leaves name null.
					value = new String(byteVal, intVal[0], intVal[1] - intVal[0], "UTF-8");
					this.name = value;
				} else {
					retCode++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		b = retCode == 0;
		b &= retVal;
		return b;
	}
}
