/*
 * Parses one history record from a tagged binary ByteBuffer into a HistoryEntry that holds an id,
 * a timestamp, an entry type and, for non-section entries, a nested Track. The loop reads
 * four-byte item headers, with the tag in the high 16 bits and the value type in the low 15. It
 * keeps the timestamp, entry type and id, and hands a nested track tag to Track.fromByteBuffer on
 * the same buffer. The section fields mEntriesForSection and mSection are public and are never
 * filled by the parser.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Represents a "history entry" object.<br>
 * Specialization of the {@link MusicObject} class.
 */
public class HistoryEntry extends MusicObject {
	/**
	 * Indicates the type of the history entry.
	 */
	public enum EntryType {
		ELEMENT, SECTION, NOT_SET
	}

	/**
	 * Holds information about the entry index for the entry type.
	 */
	private static final int TAG_INDEX_ENTRY_TYPE = 1;
	/**
	 * Holds information about the entry index for the timestamp.
	 */
	private static final int TAG_INDEX_TIMESTAMP = 0;
	private static final int TAG_INDEX_ID = 0;
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of {@link HistoryEntry} from the given {@link ByteBuffer}.
	 * 
	 * @param bb
	 *            The byte buffer containing the history entry information.
	 * @param limit
	 *            The maximum index to search for information.
	 * @return New {@link HistoryEntry} instance if the it was successfully read from the buffer; null if the input
	 *         bytes are invalid.
	 * @throws UnsupportedEncodingException
	 *             If an encoding problem occurs.
	 */
	public static final HistoryEntry fromByteBuffer(final ByteBuffer bb, final int limit)
			throws UnsupportedEncodingException {
		HistoryEntry retVal = null;
		long id = 0;
		// Index 0 holds the timestamp and index 1 the entry type. -1 marks a value not yet seen,
		// and an entry type that is never seen makes the method return null.
		final int[] values = { -1, -1 };
		Track part = null;
		int item;
		short tag;
		boolean done = false;
		boolean failed = false;
		while (bb.position() < limit && !failed && !done) {
			item = bb.getInt();
			tag = (short) (item >> 16);
			switch (item & (short) 0x7fff) {
			case 2: // UINT_32
			{
				final int tmp = bb.getInt();
				switch (tag) {
				case 104: // Timestamp.
					values[TAG_INDEX_TIMESTAMP] = tmp;
					break;
				case 105: // Entry Type.
					values[TAG_INDEX_ENTRY_TYPE] = tmp;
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
				final int size = bb.getInt();
				if (size > 0) {
					if (size > bb.remaining()) {
						throw new BufferUnderflowException();
					}
					final byte[] utf = new byte[size];
					bb.get(utf, 0, size);
					// The string bytes are consumed and decoded, but no string tag feeds the
					// entry, so the text is dropped.
					new String(utf, 0, size - 1, "UTF-8");
				}
				break;
			}
			case 8: // Holds information about the valueless tag.
				break;
			case 7: // Nested object.
				switch (tag) {
				case 7: // Track tag.
					// Track's reader consumes the nested bytes from this same buffer, so this loop
					// resumes wherever that reader leaves the position.
					part = Track.fromByteBuffer(bb, limit);
					// If we're a section container we can ignore any track present.
					if (values[TAG_INDEX_ENTRY_TYPE] != -1 && values[TAG_INDEX_ENTRY_TYPE] != EntryType.SECTION.ordinal()) {
						// Track expected at this point.
						if (part == null || !part.isValid()) {
							// For an entry that is not a section, the track is required: a null or
							// invalid track fails the whole entry.
							failed = true;
							break;
						}
					} else {
						// The entry type must arrive before the track for the track to be kept. If
						// the type has not been seen yet (-1) or is SECTION, the parsed track is
						// dropped, even a valid one.
						part = null; // No track if Section tag;
					}
					break;
				default:
					// Unexpected tag here.
					failed = true;
					break;
				}
				break;
			case 0x7FFF: // STOP
				// Remember the tag to perform the right action.
				switch (tag) {
				case 12: // Ignored; reading goes on.
					break;
				// Tag 18 ends the entry successfully, tag 12 is skipped, and any other stop tag
				// ends reading as a failure.
				case 18:
				default:
					// Unknown stop
					failed = tag != 18;
					done = true;
					break;
				}
				break;
			default: // Unexpected behavior.
				failed = true;
				break;
			}
		} // While
		// Example: entry type 1 maps through EntryType.values() to SECTION, 0 gives ELEMENT and 2
		// gives NOT_SET; 3 or more makes the array lookup throw. A missing timestamp stays -1.
		if (!failed && values[TAG_INDEX_ENTRY_TYPE] >= 0) {
			retVal = new HistoryEntry(String.valueOf(id));
			retVal.mTimestamp = values[TAG_INDEX_TIMESTAMP];
			retVal.mTrack = part;
			retVal.mEntryType = EntryType.values()[values[TAG_INDEX_ENTRY_TYPE]];
			retVal.mComplete = true;
		}
		return retVal;
	}

	/**
	 * Holds information about the type of the history entry.
	 */
	private EntryType mEntryType;
	/**
	 * Holds information about the timestamp of the history entry.
	 */
	private int mTimestamp;
	/**
	 * Holds information about the Track of the history entry.
	 */
	private Track mTrack;

	/** Section grouping data; not read from the buffer. */
	public int mEntriesForSection;
	public HistoryEntry mSection;

	/**
	 * Initializes a new {@link HistoryEntry} object.
	 * 
	 * @param id
	 *            The id of the history entry.
	 */
	public HistoryEntry(final String id) {
		// No name is passed, so a history entry carries only an id.
		super(id, null);
		mEntryType = EntryType.NOT_SET;
		mTimestamp = 0;
		mTrack = null;
		mEntriesForSection = 0;
		mSection = null;
	}

	/**
	 * Gets the {@link EntryType} of the history entry.<br>
	 * Eg. Tells whether this is a list of history entries or the object's role stops here.
	 * 
	 * @return The type of the history entry.
	 */
	public final EntryType getEntryType() {
		return mEntryType;
	}

	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.HISTORY_ENTRY;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valvoria.common.services.music.MusicObject#getSearchSortOrder()
	 */
	@Override
	public short getSearchSortOrder() {
		return Short.MAX_VALUE;
	}

	/**
	 * Gets the timestamp of the history entry.
	 * 
	 * @return The timestamp of the history entry.
	 */
	public final int getTimestamp() {
		return mTimestamp;
	}

	/**
	 * Gets the {@link Track} tied to this history entry.
	 * 
	 * @return The {@link Track} tied to this history entry if present; otherwise null.
	 */
	public final Track getTrack() {
		return mTrack;
	}
}
