/*
 * Adds playback rights and preview and public URLs to a music object. The static helpers read
 * permissions from the decimal digits of an int. The value is zero-padded to six digits, the
 * character at index 4 is taken, and its character code is tested bit by bit for stream (bit 2),
 * cache (bit 1) and download (bit 0). The constructor stores only the stream and download answers;
 * cache permission is not kept on the instance.
 */
package com.valvoria.common.services.music;

import java.net.URL;

/**
 * Represents a "playable" object.<br>
 * Every {@link MediaObject} provides streaming and/or downloading rights, a preview URL and a public URL.
 */
public abstract class MediaObject extends MusicObject {

	/**
	 * Indicates a bit mask with all download permissions allowed.
	 */
	public static final int ALLOW_ALL = 70;
	/**
	 * Indicates a bit mask with all download permissions prohibited.
	 */
	public static final int DENY_ALL = 0;
	/**
	 * Holds information about the cache bit index for the permissions.
	 */
	private static short CACHE_BIT;
	/**
	 * Holds information about the download bit index for the permissions.
	 */
	private static short DOWNLOAD_BIT;
	/**
	 * Holds information about the byte array index for the mobile permissions.
	 */
	private static short MOBILE_BYTE_INDEX;

	/**
	 * Holds information about the stream bit index for the permissions.
	 */
	private static short STREAM_BIT;
	static {
		// For a value of at most six digits, index 4 of the padded string is the tens digit. Bit
		// indices count from the least significant bit.
		MOBILE_BYTE_INDEX = 4;
		STREAM_BIT = 2;
		CACHE_BIT = 1;
		DOWNLOAD_BIT = 0;
	}

	/**
	 * Converts the given permissions bit mask to its corresponding array
	 * representation.<br>
	 * 
	 * @param permissions
	 *            The bit mask whose boolean array representation will be
	 *            returned.
	 * @return The corresponding boolean array of the bit mask.<br>
	 *         Its 0 (zero) index contains the value of the <b>Stream</b> bit<br>
	 *         Its 1 index contains the value of the <b>Cache</b> bit<br>
	 *         Its 2 index contains the value of the <b>Download</b> bit
	 */
	public static final boolean[] getMobilePermissions(final int permissions) {
		final boolean retVal[] = new boolean[3];
		final String pattern = String.format("%06d", permissions);
		// Digit characters start at code 48, whose low four bits are zero, so testing the
		// character code tests the digit itself. Example: 20 gives "000020" and the character '2'
		// (code 50), so stream is false, cache true and download false. ALLOW_ALL (70) gives '7'
		// and all three true, and DENY_ALL gives '0' and all false. A value longer than six digits
		// shifts the position, so 1234567 yields '5'.
		final char val = pattern.charAt(MOBILE_BYTE_INDEX);
		// Index 0 of the result holds stream, index 1 cache and index 2 download, each tested at
		// the bit index set in the static block.
		retVal[0] = (val & (1 << STREAM_BIT)) >> STREAM_BIT == 1;
		retVal[1] = (val & (1 << CACHE_BIT)) >> CACHE_BIT == 1;
		retVal[2] = (val & (1 << DOWNLOAD_BIT)) >> DOWNLOAD_BIT == 1;
		return retVal;
	}

	/**
	 * Returns a flag indicating if the given permissions allow caching on mobile devices.
	 * 
	 * @param permissions
	 *            The bit mask to be checked.
	 * @return True if the 'Cache' bit is set inside the permissions bit mask; otherwise false.
	 */
	public static final boolean isCacheAllowed(final int permissions) {
		final String pattern = String.format("%06d", permissions);
		final char val = pattern.charAt(MOBILE_BYTE_INDEX);
		// Reads the same character as getMobilePermissions and tests only bit 1.
		return (val & (1 << CACHE_BIT)) >> CACHE_BIT == 1;
	}

	/**
	 * Returns a flag indicating if the given permissions allow downloading on mobile devices.
	 * 
	 * @param permissions
	 *            The bit mask to be checked.
	 * @return True if the 'Download' bit is set inside the permissions bit mask; otherwise false.
	 */
	public static final boolean isDownloadAllowed(final int permissions) {
		final String pattern = String.format("%06d", permissions);
		final char val = pattern.charAt(MOBILE_BYTE_INDEX);
		return (val & (1 << DOWNLOAD_BIT)) >> DOWNLOAD_BIT == 1;
	}

	/**
	 * Returns a flag indicating if the given permissions allow streaming on mobile devices.
	 * 
	 * @param permissions
	 *            The bit mask to be checked.
	 * @return True if the 'Stream' bit is set inside the permissions bit mask; otherwise false.
	 */
	public static final boolean isStreamAllowed(final int permissions) {
		final String pattern = String.format("%06d", permissions);
		final char val = pattern.charAt(MOBILE_BYTE_INDEX);
		return (val & (1 << STREAM_BIT)) >> STREAM_BIT == 1;
	}

	/**
	 * Holds information about the preview {@link URL} of the {@link MediaObject}.
	 */
	protected URL mPreviewURL;

	/**
	 * Holds information about the download permission flag for the {@link MediaObject}
	 */
	private final boolean mDownloadAllowed;
	/**
	 * Holds information about the offline playing enabled state of the {@link MediaObject}.
	 */
	private boolean mReadyForOfflinePlay;
	/**
	 * Holds information about the {@link URL} of the {@link MediaObject}.
	 */
	protected URL mPublicURL;
	/**
	 * Holds information about the stream permission flag for the {@link MediaObject}
	 */
	private final boolean mStreamAllowed;

	/**
	 * Initializes a {@link MediaObject} object.
	 * 
	 * @param id
	 *            The id of the {@link MediaObject}
	 * @param name
	 *            The name of the {@link MediaObject}
	 * @param permissions
	 *            The bit mask describing the permissions for this object.
	 */
	public MediaObject(final String id, final String name, final int permissions) {
		super(id, name);
		mPreviewURL = null;
		mReadyForOfflinePlay = false;
		mPublicURL = null;
		// Both flags are final, so they reflect the permissions value passed here for the whole
		// life of the object.
		mStreamAllowed = isStreamAllowed(permissions);
		mDownloadAllowed = isDownloadAllowed(permissions);
	}

	/**
	 * Gets the preview URL of the {@link MediaObject}.
	 * 
	 * @return The preview URL of the {@link MediaObject}.
	 */
	public final URL getPreviewURL() {
		return mPreviewURL;
	}

	/**
	 * Gets the public URL of the {@link MediaObject}.
	 * 
	 * @return The public URL of the {@link MediaObject}.
	 */
	public final URL getPublicURL() {
		return mPublicURL;
	}

	/**
	 * Gets the download permission flag for the {@link MediaObject}.
	 * 
	 * @return True if download is allowed; otherwise false.
	 */
	public final boolean isDownloadAllowed() {
		return mDownloadAllowed;
	}

	/**
	 * Returns a flag indicating if the object is downloaded ready to play.
	 * 
	 * @return True if ready; false otherwise.
	 */
	public final boolean isReadyForOfflinePlay() {
		return mReadyForOfflinePlay;
	}

	/**
	 * Returns a flag indicating if the streaming mode is allowed.
	 * 
	 * @return True if allowed; false otherwise.
	 */
	public final boolean isStreamingAllowed() {
		return mStreamAllowed;
	}

	/**
	 * Sets the offline state of the {@link MediaObject}.
	 * 
	 * @param state
	 *            The new flag value.
	 */
	public final void setReadyForOfflinePlay(final boolean state) {
		// Starts false in the constructor and changes only through this setter.
		mReadyForOfflinePlay = state;
	}
}
