/*
 * Reads a summary of album, banner, playlist, track and artist counts from a tagged binary
 * ByteBuffer. fromByteBuffer delegates the walk to intValuesFromByteBuffer. That helper returns a
 * five-slot array indexed by the TAG_INDEX constants, or null on failure, and fromByteBuffer
 * copies the slots into the fields of a summary whose id is "hot". The helper is protected and
 * takes the closing stop tag as a parameter; fromByteBuffer passes 10. getTotalCount adds the five
 * stored counts.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Represents a summary container of a "hot" element.<br>
 * It holds the counts of the albums, banners, playlists, tracks and artists it contains.
 */
public class HotSummary extends SummaryObject {
	/**
	 * Holds information about the entry index for the albums count.
	 */
	protected static final int TAG_INDEX_ALBUMS_COUNT = 0;
	/**
	 * Holds information about the entry index for the banners count.
	 */
	protected static final int TAG_INDEX_BANNERS_COUNT = 1;
	/**
	 * Holds information about the entry index for the playlists count.
	 */
	protected static final int TAG_INDEX_PLAYLISTS_COUNT = 2;
	/**
	 * Holds information about the entry index for the tracks count.
	 */
	protected static final int TAG_INDEX_TRACKS_COUNT = 3;
	/**
	 * Holds information about the entry index for the artists count.
	 */
	protected static final int TAG_INDEX_ARTISTS_COUNT = 4;
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of {@link HotSummary} (with capacities) from the given {@link ByteBuffer}.
	 * 
	 * @param bb
	 *            The byte buffer containing the summary object information.
	 * @param limit
	 *            The maximum index to search for information.
	 * @return New {@link HotSummary} instance (with capacities) if it was successfully read from the buffer; null if
	 *         the input bytes are invalid.
	 * @throws UnsupportedEncodingException
	 *             If an encoding problem occurs.
	 */
	public static HotSummary fromByteBuffer(final ByteBuffer bb, final int limit) throws UnsupportedEncodingException {
		HotSummary retVal = null;
		// 10 is the stop tag that must close a hot summary; any other stop tag except 12 makes the
		// helper return null and this method return null.
		final int[] values = intValuesFromByteBuffer(bb, limit, 10);
		if (values != null) {
			retVal = new HotSummary("hot");
			retVal.mAlbumsCount = values[TAG_INDEX_ALBUMS_COUNT];
			retVal.mBannersCount = values[TAG_INDEX_BANNERS_COUNT];
			retVal.mPlaylistsCount = values[TAG_INDEX_PLAYLISTS_COUNT];
			retVal.mTracksCount = values[TAG_INDEX_TRACKS_COUNT];
			retVal.mArtistsCount = values[TAG_INDEX_ARTISTS_COUNT];
		}
		return retVal;
	}

	/**
	 * An internal helper method which reads the contents of the buffer and converts them to integer values if the
	 * operation completes successfully.
	 * 
	 * @param bb
	 *            The buffer containing the source bytes to be processed.
	 * @param limit
	 *            The maximum index to search for information.
	 * @param expectedType
	 *            The expected type tag value at the end of the search session.
	 * @return The resulted, converted integer values.
	 * @throws UnsupportedEncodingException
	 *             If an encoding problem occurs.
	 */
	protected static final int[] intValuesFromByteBuffer(final ByteBuffer bb, final int limit,
			final int expectedType)
					throws UnsupportedEncodingException {
		int[] retVal = null;
		// Counts missing from the record stay 0. The slot order must match the TAG_INDEX
		// constants, because fromByteBuffer reads the returned array through them.
		final int[] values = { 0, 0, 0, 0, 0 };
		int item;
		short tag;
		boolean done = false;
		boolean failed = false;
		while (bb.position() < limit && !failed && !done) {
			item = bb.getInt();
			// Example: item 0x00190002 gives tag 0x19 (25) and type 2, so the following four bytes
			// land in the playlists slot. Counts are read as signed ints.
			tag = (short) (item >> 16);
			switch (item & (short) 0x7fff) {
			case 2: // UINT_32
			{
				final int tmp = bb.getInt();
				switch (tag) {
				case 23: // Album count.
					values[TAG_INDEX_ALBUMS_COUNT] = tmp;
					break;
				case 24: // Banner count.
					values[TAG_INDEX_BANNERS_COUNT] = tmp;
					break;
				case 25: // Playlist count.
					values[TAG_INDEX_PLAYLISTS_COUNT] = tmp;
					break;
				case 26: // Track count.
					values[TAG_INDEX_TRACKS_COUNT] = tmp;
					break;
				case 39: // Artist count.
					values[TAG_INDEX_ARTISTS_COUNT] = tmp;
					break;
				}
			}
				break;
			case 3: // UINT_64
			{
				bb.getLong();
			}
				break;
			case 4: // FLOAT_64
			{
				bb.getDouble();
			}
				break;
			case 5: // Single byte.
			{
				bb.get();
			}
				break;
			case 6: // UTF8_INT_32
			{
				final int size = bb.getInt();
				if (size > 0) {
					// A length beyond the remaining bytes throws rather than returning null; the
					// decoded text itself is dropped.
					if (size > bb.remaining()) {
						throw new BufferUnderflowException();
					}
					final byte[] utf = new byte[size];
					bb.get(utf, 0, size);
					new String(utf, 0, size - 1, "UTF-8");
				}
				break;
			}
			case 8: // Holds information about the valueless tag.
				break;
			case 7: // Nested object.
				// Nested objects are rejected, so the helper returns null.
				failed = true; // Unexpected tag here.
				break;
			case 0x7FFF: // STOP
				// Remember the tag to perform the right action.
				switch (tag) {
				case 12: // Ignored; reading goes on.
					break;
				default: // Stop tag for another tag base.
					// Any stop tag other than 12 ends the walk, and the walk succeeds only when
					// that tag equals expectedType.
					failed = tag != expectedType; // Stop tag for other tag base.
					done = true;
					break;
				}
				break;
			default: // Unexpected behavior.
				failed = true;
				break;
			}
		} // While
		// Reaching the limit without any stop item leaves failed false, so the counts read so far
		// are still returned.
		if (!failed) {
			retVal = values;
		}
		return retVal;
	}

	/**
	 * Holds information about the count of albums in this SummaryObject.
	 */
	protected int mAlbumsCount;
	/**
	 * Holds information about the count of artists in this SummaryObject.
	 */
	protected int mArtistsCount;
	/**
	 * Holds information about the count of banners in this SummaryObject.
	 */
	protected int mBannersCount;
	/**
	 * Holds information about the count of playlists in this SummaryObject.
	 */
	protected int mPlaylistsCount;
	/**
	 * Holds information about the count of tracks in this SummaryObject.
	 */
	protected int mTracksCount;

	/**
	 * Initializes a new {@link HotSummary} object.
	 * 
	 * @param id
	 *            The id of the {@link HotSummary}
	 */
	public HotSummary(final String id) {
		// All counts start at zero; fromByteBuffer overwrites them from the parsed array.
		super(id);
		mBannersCount = 0;
		mAlbumsCount = 0;
		mPlaylistsCount = 0;
		mTracksCount = 0;
		mArtistsCount = 0;
	}

	/**
	 * Gets the count of albums belonging to this {@link HotSummary}.
	 * 
	 * @return The albums count.
	 */
	public final int getAlbumsCount() {
		return mAlbumsCount;
	}

	/**
	 * Gets the count of artists belonging to this {@link HotSummary}.
	 * 
	 * @return The artists count.
	 */
	public final int getArtistsCount() {
		return mArtistsCount;
	}

	/**
	 * Gets the count of banners belonging to this {@link HotSummary}.
	 * 
	 * @return The banners count.
	 */
	public final int getBannersCount() {
		return mBannersCount;
	}

	/**
	 * Gets the count of playlists belonging to this {@link HotSummary}.
	 * 
	 * @return The playlists count.
	 */
	public final int getPlaylistsCount() {
		return mPlaylistsCount;
	}

	/**
	 * Gets the sum of all counts of this {@link HotSummary}.
	 * 
	 * @return The total count.
	 */
	public final int getTotalCount() {
		// Example: 3 albums, 1 banner, 2 playlists, 10 tracks and 4 artists give 20. The int sum
		// wraps to a negative value if it passes Integer.MAX_VALUE.
		return mAlbumsCount + mBannersCount + mPlaylistsCount + mTracksCount + mArtistsCount;
	}

	/**
	 * Gets the count of tracks belonging to this {@link HotSummary}.
	 * 
	 * @return The tracks count.
	 */
	public final int getTracksCount() {
		return mTracksCount;
	}
}
