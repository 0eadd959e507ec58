/*
 * Builds a genre, with its banner, artist, album, track and follower counts, either from an id and
 * name or from a tagged binary record in a ByteBuffer. fromByteBuffer walks the buffer one
 * four-byte item header at a time: the high 16 bits are a tag, and the low 15 bits are a value
 * type that decides how many bytes follow. Only known tags are kept, in locals; every other value
 * is read and dropped so the position stays aligned with the next header. The Genre is created
 * only after the loop ends without failure, so a half-read record never yields an instance.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Represents a "genre" object.<br>
 * Specialization of the {@link MusicObject} class.
 */
public class Genre extends MusicObject {
	/**
	 * Holds information about the entry index for the banners count.
	 */
	private static final int TAG_INDEX_BANNERS_COUNT = 0;
	/**
	 * Holds information about the entry index for the artists count.
	 */
	private static final int TAG_INDEX_ARTISTS_COUNT = 1;
	/**
	 * Holds information about the entry index for the albums count.
	 */
	private static final int TAG_INDEX_ALBUMS_COUNT = 2;
	/**
	 * Holds information about the entry index for the tracks count.
	 */
	private static final int TAG_INDEX_TRACKS_COUNT = 3;
	/**
	 * Holds information about the entry index for the followers count.
	 */
	private static final int TAG_INDEX_FOLLOWERS = 4;
	/**
	 * Holds information about the entry index for the Flag which indicates if the current user is following the genre.
	 */
	private static final int TAG_INDEX_IS_FOLLOWING = 0;
	private static final int TAG_INDEX_ID = 0;
	/**
	 * Holds information about the entry index for the name of the genre.
	 */
	private static final int TAG_INDEX_NAME = 0;
	/**
	 * Versioning.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Holds information about the count of albums in this genre.
	 */
	private int mAlbumsCount;
	/**
	 * Holds information about the count of artists in this genre.
	 */
	private int mArtistsCount;
	/**
	 * Holds information about the count of banners in this genre.
	 */
	private int mBannersCount;
	/**
	 * Holds information indicating whether the current user is following the genre.
	 */
	private boolean mFollowing;
	/**
	 * Holds information about the number of followers of this genre.
	 */
	private int mNumberOfFollowers;
	/**
	 * Holds information about the count of tracks in this genre.
	 */
	private int mTracksCount;

	/**
	 * Initializes a {@link Genre} object.
	 * 
	 * @param id
	 *            The id of the {@link Genre}
	 * @param name
	 *            The name of the {@link Genre}
	 */
	public Genre(final String id, final String name) {
		super(id, name);
		mBannersCount = 0;
		mArtistsCount = 0;
		mAlbumsCount = 0;
		mTracksCount = 0;
		mFollowing = false;
		// The other counts start at zero, but the follower count starts at -1; fromByteBuffer
		// always overwrites it, and sets it to 0 when the record has no followers tag.
		mNumberOfFollowers = -1;
	}

	/**
	 * Creates a new instance of {@link Genre} from the given {@link ByteBuffer}.
	 * 
	 * @param bb
	 *            The byte buffer containing the genre information.
	 * @param limit
	 *            The maximum index to search for information.
	 * @return New {@link Genre} instance if the it was successfully read from the buffer; null if the input bytes are
	 *         invalid.
	 * @throws UnsupportedEncodingException
	 *             If an encoding problem occurs.
	 */
	public static final Genre fromByteBuffer(final ByteBuffer bb, final int limit) throws UnsupportedEncodingException {
		// Locals hold the parsed values until the loop ends. A field that never appears keeps its
		// default here, so a record without an ID tag gives the id "0" and one without a name tag
		// gives a null name.
		Genre retVal = null;
		String name = null;
		long id = 0;
		boolean isFollowing = false;
		int bannersCount = 0;
		int artistsCount = 0;
		int albumsCount = 0;
		int tracksCount = 0;
		int followersCount = 0;
		int item;
		short tag;
		boolean fFailed = false;
		boolean done = false;
		// The loop stops at the limit, on a failure, or at a closing stop item; reaching the limit
		// with no stop item still counts as success. Each get call advances the position, and one
		// that runs past the buffer's end throws BufferUnderflowException out of the method
		// instead of returning null.
		while (bb.position() < limit && !fFailed && !done) {
			item = bb.getInt();
			// Example: item 0x00180002 gives tag 0x18 (24) and type 2, so the next four bytes are
			// the banners count. The mask drops bit 15, so a low half of 0x8002 also selects type
			// 2.
			tag = (short) (item >> 16);
			switch (item & (short) 0x7fff) {
			case 2: // UINT_32
			{
				final int tmp = bb.getInt();
				switch (tag) {
				case 24: // Banners count tag.
					bannersCount = tmp;
					break;
				case 39: // Artists count tag.
					artistsCount = tmp;
					break;
				case 23: // Album count tag.
					albumsCount = tmp;
					break;
				case 26: // Tracks count tag.
					tracksCount = tmp;
					break;
				case 34: // Followers count tag.
					followersCount = tmp;
					break;
				}
			}
				break;
			case 3: // UINT_64
			{
				final long tmp = bb.getLong();
				switch (tag) {
				case 1: // ID tag.
					id = tmp;
					break;
				}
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
				// The length prefix counts a trailing byte that is read but left out of the
				// decoded string; a size of zero or less consumes only the prefix.
				final int size = bb.getInt();
				if (size > 0) {
					// The length is checked before the array is allocated, so a length larger than
					// the remaining bytes ends parsing with an exception rather than creating an
					// array sized from bad data.
					if (size > bb.remaining()) {
						throw new BufferUnderflowException();
					}
					final byte[] utf = new byte[size];
					bb.get(utf, 0, size);
					final String tmp = new String(utf, 0, size - 1, "UTF-8");
					switch (tag) {
					case 14: // Name tag.
						name = tmp;
						break;
					}
				}
				break;
			}
			case 8: // Holds information about the valueless tag.
				break;
			// The genre record accepts no nested objects; one makes the method return null.
			case 7: // Nested object; not expected here.
				fFailed = true;
				break;
			// A stop item closes a group: tag 12 is passed over and reading continues, tag 5 ends
			// the genre successfully, and any other tag ends reading as a failure.
			case 0x7FFF: // STOP
				// Remember the tag to perform the right action.
				switch (tag) {
				case 12: // Ignored; reading goes on.
					break;
				default: // Stop tag for another tag base.
					if (tag != 5) { // Unexpected behavior. The last tag in group has to be a completed tag.
						fFailed = true;
					}
					done = true; // Else the stop tag is of the appropriate type. Just stop here.
					break;
				}
				break;
			default: // Unexpected behavior.
				fFailed = true;
				break;
			}
		} // While
		// Counts absent from the record stay 0 here, including the follower count. mComplete is
		// set only on this path; the plain constructor does not set it.
		if (!fFailed) {
			retVal = new Genre(String.valueOf(id), name);
			retVal.mFollowing = isFollowing;
			retVal.mAlbumsCount = albumsCount;
			retVal.mArtistsCount = artistsCount;
			retVal.mBannersCount = bannersCount;
			retVal.mTracksCount = tracksCount;
			retVal.mNumberOfFollowers = followersCount;
			retVal.mComplete = true;
		}
		return retVal;
	}

	/**
	 * Gets the count of albums belonging to this {@link Genre}.
	 * 
	 * @return The albums count.
	 */
	public final int getAlbumsCount() {
		return mAlbumsCount;
	}

	/**
	 * Gets the count of artists belonging to this {@link Genre}.
	 * 
	 * @return The artists count.
	 */
	public final int getArtistsCount() {
		return mArtistsCount;
	}

	/**
	 * Gets the count of banners belonging to this {@link Genre}.
	 * 
	 * @return The banners count.
	 */
	public final int getBannersCount() {
		return mBannersCount;
	}

	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.GENRE;
	}

	/**
	 * Gets the number of followers of this {@link Genre}
	 * 
	 * @return The number of followers of this {@link Genre}
	 */
	public final int getNumberOfFollowers() {
		return mNumberOfFollowers;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valvoria.common.services.music.MusicObject#getSearchSortOrder()
	 */
	@Override
	public short getSearchSortOrder() {
		// The same largest short value is returned for every genre.
		return Short.MAX_VALUE;
	}

	/**
	 * Gets the count of tracks belonging to this {@link Genre}.
	 * 
	 * @return The tracks count.
	 */
	public final int getTracksCount() {
		return mTracksCount;
	}

	/**
	 * Gets a flag indicating whether the current user is following this genre.
	 * 
	 * @return True if the current user is following the genre, false otherwise.
	 */
	public final boolean isFollowing() {
		return mFollowing;
	}
}
