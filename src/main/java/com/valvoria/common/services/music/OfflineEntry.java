/*
 * Decodes one offline cache record from a tagged binary stream into a music object. fromByteBuffer
 * reads tag words, sorts each known value into one of three scratch arrays by payload type, skips
 * unknown or unused payloads, and builds the entry only if no error marker or unknown type
 * appeared. The getters then expose the stored counts, sizes and ids, while isIncomplete and
 * isUnavailable derive their answers from the three track counters.
 */
package com.valvoria.common.services.music;

import java.nio.ByteBuffer;

/**
 * A music object representing an offline cache tracked entry
 */

public class OfflineEntry extends MusicObject {

    private static final long serialVersionUID = 1L;

    /**
     * Slots in the parser's scratch arrays; a number may repeat because each constant indexes only
     * one of the long, int or boolean arrays, e.g. ITEM_ID is 0 in the longs and ITEM_TYPE is 0 in
     * the ints.
     */
    private static final int TAG_INDEX_ITEM_TYPE = 0;
    private static final int TAG_INDEX_ITEM_ID = 0;
    private static final int TAG_INDEX_CONTAINER_TYPE = 1;
    private static final int TAG_INDEX_CONTAINER_ID = 1;
    private static final int TAG_INDEX_PRIORITY = 2;
    private static final int TAG_INDEX_TOTAL_SIZE_OGG_LOW = 3;
    private static final int TAG_INDEX_TOTAL_SIZE = 2;
    private static final int TAG_INDEX_CREATED_AT = 3;
    private static final int TAG_INDEX_TOTAL_SIZE_OGG_HIGH = 4;
    private static final int TAG_INDEX_UPDATED_AT = 4;
    private static final int TAG_INDEX_VERIFIED = 0;
    private static final int TAG_INDEX_READY = 1;
    private static final int TAG_INDEX_TOTAL_VERIFIED_TRACKS = 5;
    private static final int TAG_INDEX_TOTAL_TRACKS = 6;
    private static final int TAG_INDEX_TOTAL_NON_STREAMABLE_TRACKS = 7;

    /**
     * Item and container kinds stay null until a parsed record supplies a type id that the native
     * lookup maps.
     */
    private MusicObject$MusicObjectType mItemType = null;
    private long mItemId = 0, mContainerId = 0;
    private MusicObject$MusicObjectType mContainerType = null;
    private long mPriority = 0;
    private int mTotalSize = 0, mCreatedAt = 0, mUpdatedAt = 0;
    private boolean mVerified = false, mReady = false;
    /**
     * Two sizes held as longs and read from tags 100 and 101, separate from the int total size of
     * tag 73.
     */
    private long mTotalSizeOggLow = 0, mTotalSizeOggHigh = 0;
    private int mTotalVerifiedTracks = 0, mTotalTracks = 0, mTotalNonStreamableTracks = 0;

    /**
     * The name is always empty, so isValid from MusicObject is false for every entry; other fields
     * stay zero, false or null unless fromByteBuffer fills them.
     */
    public OfflineEntry(String itemId) {

        super(itemId, "");
    }

    /**
     * Parses an entry from the buffer up to the given position
     *
     * @param buffer
     * @param limit Buffer position where the entry data ends
     * @return The parsed entry, or null if the data is corrupt
     */
    public static final OfflineEntry fromByteBuffer(ByteBuffer buffer, int limit) {

        // Sized to the largest slot index plus one for each kind: five longs, eight ints, two
        // booleans; untouched slots keep zero or false.
        long longValues[] = new long[5];
        int intValues[] = new int[8];
        boolean booleans[] = new boolean[2];

        OfflineEntry entry = null;

        short dataType = 0;
        short tagId = 0;
        boolean eof = false;
        boolean errorState = false;

        // Stops at the caller's limit, on an end marker, or on the first error; the buffer is left
        // just past the last tag or value read.
        while (buffer.position() < limit && !errorState && !eof) {

            // Tag id in the upper half, data type in the lower bits
            int tag = buffer.getInt();

            // Arithmetic shift keeps the top sixteen bits as the tag id, and the mask keeps the
            // fifteen low bits, dropping bit 15; for example 0x00520005 gives tag 82 with type 5,
            // and 0x00528005 decodes the same.
            tagId = (short) (tag >> 16);
            dataType = (short) (tag & 0x7fff);

            switch (dataType) {

                // Boolean
                case 5: {

                    // One payload byte; only exactly 1 means true, so any other byte, such as 2 or
                    // 0xFF, reads as false.
                    boolean value = buffer.get() == 0x1;

                    switch (tagId) {

                        case 82: {

                            booleans[TAG_INDEX_VERIFIED] = value;

                            break;
                        }

                        case 83: {

                            booleans[TAG_INDEX_READY] = value;

                            break;
                        }
                    }

                    break;
                }

                // Integer
                case 2: {

                    // Four bytes in the buffer's byte order; an unlisted tag id consumes the value
                    // and drops it.
                    int value = buffer.getInt();

                    switch (tagId) {

                        case 15: {

                            intValues[TAG_INDEX_ITEM_TYPE] = value;

                            break;
                        }

                        case 71: {

                            intValues[TAG_INDEX_CONTAINER_TYPE] = value;

                            break;
                        }

                        case 73: {

                            intValues[TAG_INDEX_TOTAL_SIZE] = value;

                            break;
                        }

                        case 80: {

                            intValues[TAG_INDEX_CREATED_AT] = value;

                            break;
                        }

                        case 81: {

                            intValues[TAG_INDEX_UPDATED_AT] = value;

                            break;
                        }

                        case 102: {

                            intValues[TAG_INDEX_TOTAL_VERIFIED_TRACKS] = value;

                            break;
                        }

                        // Here 5 is a tag id within the integer type, not the boolean data type 5.
                        case 5: {

                            intValues[TAG_INDEX_TOTAL_TRACKS] = value;

                            break;
                        }

                        case 103: {

                            intValues[TAG_INDEX_TOTAL_NON_STREAMABLE_TRACKS] = value;

                            break;
                        }
                    }

                    break;
                }

                // Long
                case 3: {

                    // Eight bytes; tag 1 also becomes the entry's string id, so a record without
                    // it gets the id "0".
                    long value = buffer.getLong();

                    switch (tagId) {

                        case 1: {

                            longValues[TAG_INDEX_ITEM_ID] = value;

                            break;
                        }

                        case 70: {

                            longValues[TAG_INDEX_CONTAINER_ID] = value;

                            break;
                        }

                        case 72: {

                            longValues[TAG_INDEX_PRIORITY] = value;

                            break;
                        }

                        case 100: {

                            longValues[TAG_INDEX_TOTAL_SIZE_OGG_LOW] = value;

                            break;
                        }

                        case 101: {

                            longValues[TAG_INDEX_TOTAL_SIZE_OGG_HIGH] = value;

                            break;
                        }
                    }

                    break;
                }

                // Double
                case 4: {

                    // Doubles are consumed only to keep the position aligned; no field uses them.
                    buffer.getDouble();

                    break;
                }

                // String
                case 6: {

                    // Get string length
                    int length = buffer.getInt();

                    // Get rid of string data pad
                    if (length > 0) {

                        // A zero or negative length reads nothing more; otherwise the bytes are
                        // copied into a scratch array and discarded.
                        byte value[] = new byte[length];

                        buffer.get(value, 0, length);
                    }

                    break;
                }

                // Marker
                case 32767: {

                    switch (tagId) {

                        // Tag 14 closes the record normally, e.g. tag word 0x000E7FFF; tag 12 is
                        // skipped, and any other marker ends parsing and discards the entry.
                        case 14: {

                            eof = true;

                            break;
                        }

                        case 12: {

                            // Ignored for this entry

                            break;
                        }

                        default: {

                            eof = true;
                            errorState = true;

                            break;
                        }
                    }

                    break;
                }

                // Type 7 and any type not listed make the whole record unusable, so null is
                // returned; type 8 carries no payload and is passed over.
                case 7: {

                    errorState = true;

                    break;
                }

                case 8: {

                    break;
                }

                default: {

                    errorState = true;

                    break;
                }
            }
        }

        // Check if data is corrupt
        if (!errorState) {

            // Construct object to encapsulate the data
            entry = new OfflineEntry(String.valueOf(longValues[TAG_INDEX_ITEM_ID]));

            // Fill in fresh entry info
            entry.mItemType = UserDataAPI.nativeIdToType.get(intValues[TAG_INDEX_ITEM_TYPE]);
            // Reaching the limit without an end marker still counts as success; tags never seen
            // leave zeros, e.g. a record with only tag 82 yields id 0, all counts 0 and verified
            // true.
            entry.mItemId = longValues[TAG_INDEX_ITEM_ID];
            // Types are looked up by the raw int, so a record without a type tag looks up 0.
            entry.mContainerType = UserDataAPI.nativeIdToType.get(intValues[TAG_INDEX_CONTAINER_TYPE]);
            entry.mContainerId = longValues[TAG_INDEX_CONTAINER_ID];
            entry.mPriority = longValues[TAG_INDEX_PRIORITY];
            entry.mTotalSize = intValues[TAG_INDEX_TOTAL_SIZE];
            entry.mTotalSizeOggLow = longValues[TAG_INDEX_TOTAL_SIZE_OGG_LOW];
            entry.mTotalSizeOggHigh = longValues[TAG_INDEX_TOTAL_SIZE_OGG_HIGH];
            entry.mCreatedAt = intValues[TAG_INDEX_CREATED_AT];
            entry.mUpdatedAt = intValues[TAG_INDEX_UPDATED_AT];
            entry.mVerified = booleans[TAG_INDEX_VERIFIED];
            entry.mReady = booleans[TAG_INDEX_READY];
            entry.mTotalTracks = intValues[TAG_INDEX_TOTAL_TRACKS];
            entry.mTotalVerifiedTracks = intValues[TAG_INDEX_TOTAL_VERIFIED_TRACKS];
            entry.mTotalNonStreamableTracks = intValues[TAG_INDEX_TOTAL_NON_STREAMABLE_TRACKS];
        }

        return entry;
    }

    public final long getContainerId() {

        return mContainerId;
    }

    public final MusicObject$MusicObjectType getContainerType() {

        return mContainerType;
    }

    public final int getCreatedAt() {

        return mCreatedAt;
    }

    public final long getItemId() {

        return mItemId;
    }

    public final MusicObject$MusicObjectType getItemType() {

        return mItemType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valvoria.common.services.music.MusicObject#getMusicObjectType()
     */
    @Override
    public MusicObject$MusicObjectType getMusicObjectType() {

        return MusicObject$MusicObjectType.OFFLINE_ENTRY;
    }

    public final long getPriority() {

        return mPriority;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valvoria.common.services.music.MusicObject#getSearchSortOrder()
     */
    @Override
    public short getSearchSortOrder() {

        // Every offline entry reports the same sort value of 0.
        return 0;
    }

    public final int getTotalNonStreamableTracks() {

        return mTotalNonStreamableTracks;
    }

    /**
     * Protected int from tag 73; the public overload below returns one of the long ogg sizes.
     */
    protected final int getTotalSize() {

        return mTotalSize;
    }

    /**
     * @param oggDefault True for the high ogg size, false for the low one
     */
    public final long getTotalSize(boolean oggDefault) {

        // For example getTotalSize(true) gives the tag 101 value and getTotalSize(false) the tag
        // 100 value.
        return oggDefault ? mTotalSizeOggHigh : mTotalSizeOggLow;
    }

    public final int getTotalTracks() {

        return mTotalTracks;
    }

    public final int getTotalVerifiedTracks() {

        return mTotalVerifiedTracks;
    }

    public final int getUpdatedAt() {

        return mUpdatedAt;
    }

    /**
     * With non-streamable tracks, verifying all but those counts as complete; for example 7
     * verified, 2 non-streamable and 9 in total is complete, while 2 verified of the same is
     * still incomplete.
     */
    public final boolean isIncomplete() {

        boolean incomplete = true;

        if (mTotalNonStreamableTracks > 0) {

            // The second clause keeps an entry complete when every track, even the non-streamable
            // ones, got verified, e.g. 9 verified of 9 with 2 non-streamable.
            if (mTotalVerifiedTracks + mTotalNonStreamableTracks == mTotalTracks
                    || mTotalVerifiedTracks == mTotalTracks) {

                incomplete = false;
            }
        }
        else {

            // With no non-streamable tracks only an exact match counts, so 0 verified of 0 tracks
            // is complete.
            if (mTotalVerifiedTracks == mTotalTracks) {

                incomplete = false;
            }
        }

        return incomplete;
    }

    public final boolean isReady() {

        return mReady;
    }

    public final boolean isUnavailable() {

        // Either count being zero suffices, so an entry with 0 of 0 tracks is unavailable even
        // though isIncomplete reports it complete.
        return mTotalVerifiedTracks == 0 || mTotalTracks == 0;
    }

    public final boolean isVerified() {

        return mVerified;
    }
}
