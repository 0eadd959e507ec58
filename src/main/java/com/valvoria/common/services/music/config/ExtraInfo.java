package com.valvoria.common.services.music.config;

import com.valvoria.nmusic.settings.Persistency;

import java.nio.ByteBuffer;

/**
 * Loads six values in a single batch when the object is built. Its year and explicit fields are
 * separate from the ones in TrackInfo.
 */
public final class ExtraInfo {
	long handle = 0;
	private String name;
	private String catalogNumber;
	private int year;
	private String edition;
	private String format;
	private boolean explicit;

	public ExtraInfo() {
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
				intVal[0] = 532;
				intVal[1] = 534;
				intVal[2] = 536;
				intVal[3] = 538;
				intVal[4] = 541;
				intVal[5] = 542;
				// The count 6 must equal the number of ids written above and the number of values
				// decoded below. The last value ends at intVal[6].
				if (Persistency.loadAttributes(false, this.handle, 6, true) == 6) {
					value = new String(byteVal, intVal[0], intVal[1] - intVal[0], "UTF-8");
					this.name = value;
					value = new String(byteVal, intVal[1], intVal[2] - intVal[1], "UTF-8");
					this.catalogNumber = value;
					value = new String(byteVal, intVal[2], intVal[3] - intVal[2], "UTF-8");
					// An empty or non-numeric year makes parseInt throw, so edition, format and
					// explicit keep their defaults.
					this.year = Integer.parseInt(value);
					value = new String(byteVal, intVal[3], intVal[4] - intVal[3], "UTF-8");
					this.edition = value;
					value = new String(byteVal, intVal[4], intVal[5] - intVal[4], "UTF-8");
					this.format = value;
					value = new String(byteVal, intVal[5], intVal[6] - intVal[5], "UTF-8");
					this.explicit = Boolean.parseBoolean(value);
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
