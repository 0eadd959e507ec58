package com.valvoria.common.services.music.config;

import com.valvoria.nmusic.settings.Persistency;

import java.nio.ByteBuffer;

/**
 * Holds one track's attributes, loaded once from Persistency when the object is built; each setter
 * writes to storage first and changes its field only when the write succeeds.
 */
public final class TrackInfo {
	long handle = 0;
	private int playCount;
	private int bitrate;
	private String coverUrl;
	private String version;
	private boolean lossless;
	private String copyright;
	private String encoder;
	private String lyrics;
	private int bpm;
	private String checksum;
	private int duration;
	private int trackNumber;
	private String extension;
	private String fileName;
	private String fingerprint;
	private String barcode;
	private String producer;
	private String mimeType;
	private String website;
	private String label;
	private String mediaType;
	private String mood;
	private int sampleRate;
	private String comment;
	private String modifiedBy;
	private String remixer;
	private String isrc;
	private String studio;
	private boolean compilation;
	private String title;
	private String publisher;
	private int ratingCount;
	private boolean favorite;
	private String lyricsUrl;
	private boolean podcast;
	private String path;
	private String folder;
	private String releaseDate;
	private int discNumber;
	private String albumArtist;
	private String grouping;
	private String genreCode;
	private String description;
	private int discTotal;
	private String album;
	private String artistSort;
	private String titleSort;
	private int rating;
	private boolean explicit;
	private String artwork;
	private String language;
	private String bookmark;
	private String subtitle;
	private String artist;
	private String composer;
	private int year;
	private String genre;
	private String encodedBy;
	private int bitDepth;
	private String codec;
	private String container;
	private String editor;
	private String sourceName;

	public TrackInfo() {
		loadFromStorage();
	}

	/**
	 * Returns true only when all three batches load. Any batch that fails leaves its fields at
	 * their defaults, but the batches after it still run.
	 */
	private boolean loadFromStorage() {
		boolean retVal = true;
		boolean b;
		String.format("Loading object %s\n", "com.valvoria.common.services.music.mib");
		int retCode = 0;
		try {
			ByteBuffer buffer = Persistency.buffer;
			// All loaders and setters lock the shared Persistency.buffer. Its id table and byte
			// area are global, so two objects that load at the same time would overwrite each
			// other's offsets.
			synchronized (buffer) {
				int [] intVal = Persistency.intBuffer.array();
				byte [] byteVal = Persistency.buffer.array();
				String value = null;
				// Attribute ids to load; after loading, intVal holds the offsets of their values in byteVal
				intVal[0] = 26;
				intVal[1] = 28;
				intVal[2] = 30;
				intVal[3] = 32;
				intVal[4] = 34;
				intVal[5] = 36;
				intVal[6] = 38;
				intVal[7] = 40;
				intVal[8] = 42;
				intVal[9] = 44;
				intVal[10] = 46;
				intVal[11] = 48;
				intVal[12] = 50;
				intVal[13] = 52;
				intVal[14] = 54;
				intVal[15] = 56;
				intVal[16] = 58;
				intVal[17] = 66;
				intVal[18] = 68;
				intVal[19] = 70;
				intVal[20] = 72;
				intVal[21] = 210;
				intVal[22] = 212;
				intVal[23] = 214;
				intVal[24] = 216;
				intVal[25] = 337;
				intVal[26] = 339;
				intVal[27] = 349;
				intVal[28] = 351;
				intVal[29] = 353;
				intVal[30] = 355;
				intVal[31] = 357;
				intVal[32] = 359;
				intVal[33] = 361;
				intVal[34] = 366;
				intVal[35] = 374;
				intVal[36] = 376;
				intVal[37] = 378;
				intVal[38] = 380;
				intVal[39] = 382;
				intVal[40] = 398;
				intVal[41] = 400;
				intVal[42] = 496;
				intVal[43] = 498;
				intVal[44] = 516;
				intVal[45] = 518;
				intVal[46] = 520;
				intVal[47] = 546;
				// The count passed in must match the number of ids written above, and the result
				// is compared against that same count. If an id is added or removed, the count,
				// the comparison and the decode chain must all change together.
				if (Persistency.loadAttributes(true, this.handle, 48, true) == 48) {
					// Value k covers byteVal from intVal[k] up to intVal[k+1], so the last value
					// reads intVal[48]. That entry is never written here and is taken to be the
					// end offset left by loadAttributes. As an example, offsets 0 and 5 give a
					// 5-byte string.
					value = new String(byteVal, intVal[0], intVal[1] - intVal[0], "UTF-8");
					this.title = value;
					value = new String(byteVal, intVal[1], intVal[2] - intVal[1], "UTF-8");
					this.subtitle = value;
					value = new String(byteVal, intVal[2], intVal[3] - intVal[2], "UTF-8");
					// A value that is empty or not numeric makes parseInt throw. The catch below
					// then skips every field after this one, and the method still returns true
					// because retCode is never incremented.
					this.discNumber = Integer.parseInt(value);
					value = new String(byteVal, intVal[3], intVal[4] - intVal[3], "UTF-8");
					this.path = value;
					value = new String(byteVal, intVal[4], intVal[5] - intVal[4], "UTF-8");
					this.albumArtist = value;
					value = new String(byteVal, intVal[5], intVal[6] - intVal[5], "UTF-8");
					this.genre = value;
					value = new String(byteVal, intVal[6], intVal[7] - intVal[6], "UTF-8");
					this.titleSort = value;
					value = new String(byteVal, intVal[7], intVal[8] - intVal[7], "UTF-8");
					this.rating = Integer.parseInt(value);
					value = new String(byteVal, intVal[8], intVal[9] - intVal[8], "UTF-8");
					this.artistSort = value;
					value = new String(byteVal, intVal[9], intVal[10] - intVal[9], "UTF-8");
					this.encodedBy = value;
					value = new String(byteVal, intVal[10], intVal[11] - intVal[10], "UTF-8");
					this.grouping = value;
					value = new String(byteVal, intVal[11], intVal[12] - intVal[11], "UTF-8");
					this.discTotal = Integer.parseInt(value);
					value = new String(byteVal, intVal[12], intVal[13] - intVal[12], "UTF-8");
					this.album = value;
					value = new String(byteVal, intVal[13], intVal[14] - intVal[13], "UTF-8");
					this.folder = value;
					value = new String(byteVal, intVal[14], intVal[15] - intVal[14], "UTF-8");
					this.releaseDate = value;
					value = new String(byteVal, intVal[15], intVal[16] - intVal[15], "UTF-8");
					this.bitDepth = Integer.parseInt(value);
					value = new String(byteVal, intVal[16], intVal[17] - intVal[16], "UTF-8");
					this.description = value;
					value = new String(byteVal, intVal[17], intVal[18] - intVal[17], "UTF-8");
					this.genreCode = value;
					value = new String(byteVal, intVal[18], intVal[19] - intVal[18], "UTF-8");
					this.copyright = value;
					value = new String(byteVal, intVal[19], intVal[20] - intVal[19], "UTF-8");
					this.playCount = Integer.parseInt(value);
					value = new String(byteVal, intVal[20], intVal[21] - intVal[20], "UTF-8");
					this.bitrate = Integer.parseInt(value);
					value = new String(byteVal, intVal[21], intVal[22] - intVal[21], "UTF-8");
					this.lyrics = value;
					value = new String(byteVal, intVal[22], intVal[23] - intVal[22], "UTF-8");
					this.encoder = value;
					value = new String(byteVal, intVal[23], intVal[24] - intVal[23], "UTF-8");
					this.bpm = Integer.parseInt(value);
					value = new String(byteVal, intVal[24], intVal[25] - intVal[24], "UTF-8");
					this.checksum = value;
					value = new String(byteVal, intVal[25], intVal[26] - intVal[25], "UTF-8");
					this.duration = Integer.parseInt(value);
					value = new String(byteVal, intVal[26], intVal[27] - intVal[26], "UTF-8");
					this.trackNumber = Integer.parseInt(value);
					value = new String(byteVal, intVal[27], intVal[28] - intVal[27], "UTF-8");
					this.extension = value;
					value = new String(byteVal, intVal[28], intVal[29] - intVal[28], "UTF-8");
					this.fileName = value;
					value = new String(byteVal, intVal[29], intVal[30] - intVal[29], "UTF-8");
					this.fingerprint = value;
					value = new String(byteVal, intVal[30], intVal[31] - intVal[30], "UTF-8");
					this.barcode = value;
					value = new String(byteVal, intVal[31], intVal[32] - intVal[31], "UTF-8");
					this.producer = value;
					value = new String(byteVal, intVal[32], intVal[33] - intVal[32], "UTF-8");
					this.mimeType = value;
					value = new String(byteVal, intVal[33], intVal[34] - intVal[33], "UTF-8");
					this.website = value;
					value = new String(byteVal, intVal[34], intVal[35] - intVal[34], "UTF-8");
					this.version = value;
					value = new String(byteVal, intVal[35], intVal[36] - intVal[35], "UTF-8");
					this.coverUrl = value;
					value = new String(byteVal, intVal[36], intVal[37] - intVal[36], "UTF-8");
					// parseBoolean gives true only for "true" in any letter case. Any other text,
					// including an empty value, gives false without an error.
					this.lossless = Boolean.parseBoolean(value);
					value = new String(byteVal, intVal[37], intVal[38] - intVal[37], "UTF-8");
					this.label = value;
					value = new String(byteVal, intVal[38], intVal[39] - intVal[38], "UTF-8");
					this.mediaType = value;
					value = new String(byteVal, intVal[39], intVal[40] - intVal[39], "UTF-8");
					this.mood = value;
					value = new String(byteVal, intVal[40], intVal[41] - intVal[40], "UTF-8");
					this.year = Integer.parseInt(value);
					value = new String(byteVal, intVal[41], intVal[42] - intVal[41], "UTF-8");
					this.sampleRate = Integer.parseInt(value);
					value = new String(byteVal, intVal[42], intVal[43] - intVal[42], "UTF-8");
					this.comment = value;
					value = new String(byteVal, intVal[43], intVal[44] - intVal[43], "UTF-8");
					this.modifiedBy = value;
					value = new String(byteVal, intVal[44], intVal[45] - intVal[44], "UTF-8");
					this.remixer = value;
					value = new String(byteVal, intVal[45], intVal[46] - intVal[45], "UTF-8");
					this.isrc = value;
					value = new String(byteVal, intVal[46], intVal[47] - intVal[46], "UTF-8");
					this.studio = value;
					value = new String(byteVal, intVal[47], intVal[48] - intVal[47], "UTF-8");
					this.compilation = Boolean.parseBoolean(value);
				} else {
					retCode++;
				}
				// This second batch reuses the same id table. Only two ids are written, so the
				// entries left over from the first batch in intVal[2] onwards matter only if
				// loadAttributes does not overwrite them.
				intVal[0] = 62;
				intVal[1] = 64;
				// This is the only batch that passes false as the last argument, unlike the other
				// loads.
				if (Persistency.loadAttributes(false, this.handle, 2, false) == 2) {
					value = new String(byteVal, intVal[0], intVal[1] - intVal[0], "UTF-8");
					this.codec = value;
					// The end of this value is read from intVal[2], which loadAttributes must set
					// when it returns 2.
					value = new String(byteVal, intVal[1], intVal[2] - intVal[1], "UTF-8");
					this.container = value;
				} else {
					retCode++;
				}
				intVal[0] = 60;
				intVal[1] = 218;
				intVal[2] = 258;
				intVal[3] = 293;
				intVal[4] = 295;
				intVal[5] = 302;
				intVal[6] = 304;
				intVal[7] = 335;
				intVal[8] = 341;
				intVal[9] = 343;
				intVal[10] = 514;
				intVal[11] = 544;
				intVal[12] = 548;
				// This batch needs intVal[13] as the end of its final value. An exception thrown
				// by an earlier batch means this batch never runs.
				if (Persistency.loadAttributes(false, this.handle, 13, true) == 13) {
					value = new String(byteVal, intVal[0], intVal[1] - intVal[0], "UTF-8");
					this.editor = value;
					value = new String(byteVal, intVal[1], intVal[2] - intVal[1], "UTF-8");
					this.bookmark = value;
					value = new String(byteVal, intVal[2], intVal[3] - intVal[2], "UTF-8");
					this.sourceName = value;
					value = new String(byteVal, intVal[3], intVal[4] - intVal[3], "UTF-8");
					this.lyricsUrl = value;
					value = new String(byteVal, intVal[4], intVal[5] - intVal[4], "UTF-8");
					this.language = value;
					value = new String(byteVal, intVal[5], intVal[6] - intVal[5], "UTF-8");
					this.artwork = value;
					value = new String(byteVal, intVal[6], intVal[7] - intVal[6], "UTF-8");
					this.publisher = value;
					value = new String(byteVal, intVal[7], intVal[8] - intVal[7], "UTF-8");
					// The storage ids used by the setters match this batch: 335 is ratingCount,
					// 302 artwork, 548 explicit, 295 language, 341 favorite, 218 bookmark, 343
					// podcast, 514 artist, 544 composer, 304 publisher and 293 lyricsUrl.
					this.ratingCount = Integer.parseInt(value);
					value = new String(byteVal, intVal[8], intVal[9] - intVal[8], "UTF-8");
					this.favorite = Boolean.parseBoolean(value);
					value = new String(byteVal, intVal[9], intVal[10] - intVal[9], "UTF-8");
					this.podcast = Boolean.parseBoolean(value);
					value = new String(byteVal, intVal[10], intVal[11] - intVal[10], "UTF-8");
					this.artist = value;
					value = new String(byteVal, intVal[11], intVal[12] - intVal[11], "UTF-8");
					this.composer = value;
					value = new String(byteVal, intVal[12], intVal[13] - intVal[12], "UTF-8");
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

	public final int getExpiryWarningDays() {
		return this.bitDepth;
	}

	public final int getSampleRate() {
		return this.sampleRate;
	}

	public final int getPort() {
		return this.discNumber;
	}

	public final String getRegisterPath() {
		return this.albumArtist;
	}

	public final String getProtocol() {
		return this.title;
	}

	public final String getEncryptionPassKey() {
		return this.publisher;
	}

	public final String getComment() {
		return this.comment;
	}

	public final String getSecureProtocol() {
		return this.encodedBy;
	}

	public final String getSecureHost() {
		return this.grouping;
	}

	public final String getSignUpUrl() {
		return this.description;
	}

	public final int getLastSessionTime() {
		return this.ratingCount;
	}

	public final int getBpm() {
		return this.bpm;
	}

	public final boolean getCompilation() {
		return this.compilation;
	}

	public final int getYear() {
		return this.year;
	}

	public final int getOfflineValidityDays() {
		return this.discTotal;
	}

	public final String getSecureBasePath() {
		return this.album;
	}

	public final String getSessionPath() {
		return this.artistSort;
	}

	public final String getDeviceSessionPath() {
		return this.titleSort;
	}

	public final boolean isReloginRequired() {
		return this.favorite;
	}

	public final String getSessionId() {
		return this.lyricsUrl;
	}

	public final boolean shouldClearLoginForm() {
		return this.podcast;
	}

	public final String getBasePath() {
		return this.path;
	}

	public final void setLastSessionTime(int value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			// The timestamp is in whole seconds since the epoch, cast to int. It is passed with
			// the write and kept under the same lock as the write.
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			// The field changes only when storage accepts the write, so a failed write leaves the
			// old value here and nothing is thrown.
			if (Persistency.setIntegerProperty(this.handle, 335, value, timeInSec, true)) {
				this.ratingCount = value;
			}
		}
	}

	public final void setPassword(String value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			// The id must stay 302, the same id the loader reads back into artwork. Otherwise a
			// stored value would reload into a different field.
			if (Persistency.setStringProperty(this.handle, 302, value, timeInSec, true)) {
				this.artwork = value;
			}
		}
	}

	public final void setRememberLogin(boolean value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			// Id 548 here is read back into TrackInfo.explicit. ExtraInfo has its own explicit
			// field, which is loaded from id 542.
			if (Persistency.setBooleanProperty(this.handle, 548, value, timeInSec, true)) {
				this.explicit = value;
			}
		}
	}

	public final String getAlternateBaseUrl() {
		return this.folder;
	}

	public final void setUsername(String value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setStringProperty(this.handle, 295, value, timeInSec, true)) {
				this.language = value;
			}
		}
	}

	public final void setLoggedOut(boolean value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setBooleanProperty(this.handle, 341, value, timeInSec, true)) {
				this.favorite = value;
			}
		}
	}

	public final String getFileName() {
		return this.fileName;
	}

	public final void setUserId(String value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setStringProperty(this.handle, 218, value, timeInSec, true)) {
				this.bookmark = value;
			}
		}
	}

	public final void setRequiresSetup(boolean value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setBooleanProperty(this.handle, 343, value, timeInSec, true)) {
				this.podcast = value;
			}
		}
	}

	public final int getBitrate() {
		return this.bitrate;
	}

	public final void setIsoCountryCode(String value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setStringProperty(this.handle, 514, value, timeInSec, true)) {
				this.artist = value;
			}
		}
	}

	public final String getMsisdn() {
		return this.mimeType;
	}

	public final void setVersionName(String value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setStringProperty(this.handle, 544, value, timeInSec, true)) {
				this.composer = value;
			}
		}
	}

	public final String getChecksum() {
		return this.checksum;
	}

	public final void setEncryptionPassKey(String value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setStringProperty(this.handle, 304, value, timeInSec, true)) {
				this.publisher = value;
			}
		}
	}

	public final int getDuration() {
		return this.duration;
	}

	public final void setSessionId(String value) {
		ByteBuffer b = Persistency.buffer;
		synchronized (b) {
			int timeInSec = (int) (System.currentTimeMillis() / 1000L);
			if (Persistency.setStringProperty(this.handle, 293, value, timeInSec, true)) {
				this.lyricsUrl = value;
			}
		}
	}

	public final boolean getExplicit() {
		return this.explicit;
	}

	public final int getSecurePort() {
		return this.rating;
	}

	public final int getPlayCount() {
		return this.playCount;
	}

	public final String getPassword() {
		return this.artwork;
	}

	public final String getUsername() {
		return this.language;
	}

	public final String getUserId() {
		return this.bookmark;
	}

	public final String getCoverUrl() {
		return this.coverUrl;
	}

	public final String getSubscriptionUrl() {
		return this.genreCode;
	}

	public final String getWebsite() {
		return this.website;
	}

	public final String getModifiedBy() {
		return this.modifiedBy;
	}

	public final String getArtist() {
		return this.artist;
	}

	public final int getTrackNumber() {
		return this.trackNumber;
	}

	public final String getLoginPath() {
		return this.genre;
	}

	public final String getVersionName() {
		return this.composer;
	}

	public final String getSessionTag() {
		return this.lyrics;
	}

	public final String getRecoverPasswordUrl() {
		return this.releaseDate;
	}

	public final String getInterceptUrlKey() {
		return this.copyright;
	}

	public final String getSessionScope() {
		return this.encoder;
	}

	public final String getHost() {
		return this.subtitle;
	}
	public final boolean isAlternateHost() {
		return this.lossless;
	}
}
