/*
 * Catalog banner model that adds a content type, content reference, timestamp, display flags and
 * description to MusicObject's id and name. Instances are built directly or decoded by
 * fromByteBuffer from a tagged binary record. The decoder fills per-type arrays while reading and
 * creates the object only if the record ended cleanly. A damage counter lets callers give up on a
 * banner after repeated failures, and a ready flag can be toggled for display.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class Banner extends MusicObject
{
    private static final long serialVersionUID = 1L;

    private final Banner$ContentType mType;
    private String mContentId = null;
    private long mUpdateTimestamp = 0;
    private boolean mHasWideImage = false;
    private boolean mReadyToDisplay = false;
    private int mDamagedCount = 0;
    private boolean mIsVideo = false;
    private int mPermissionMask = 0;
    private String mDescription = null;

    public Banner(String id, String name, Banner$ContentType type) { super(id, name); mType = type; }
    /**
     * Matches the type name case-insensitively, e.g. "playlist" gives PLAYLIST; an unknown or null
     * name leaves the content type null instead of throwing.
     */
    public Banner(String id, String name, String type)
    {
        super(id, name);

        Banner$ContentType ctype = null;
        try {ctype = Banner$ContentType.valueOf(type.toUpperCase()); } catch (Exception e) { }
        mType = ctype;
    }
    public final String getContentId() { return mContentId; }

    public final Banner$ContentType getContentType() { return mType; }

    public final String getDescription() { return mDescription; }

    @Override
    public MusicObject$MusicObjectType getMusicObjectType() { return MusicObject$MusicObjectType.BANNER; }

    public final long getUpdateTimestamp() { return mUpdateTimestamp; }

    public final boolean hasWideImage() { return mHasWideImage; }

    /**
     * There is no reset; after four calls isDamaged stays true.
     */
    public final void increaseDamagedCount() { mDamagedCount += 1; }

    public final boolean isDamaged() { return mDamagedCount >= 4; }

    public final boolean isReadyToDisplay() { return mReadyToDisplay; }

    public final boolean isVideo() { return mIsVideo; }

    public final void setReadyToDisplay(boolean readyToDisplay) { mReadyToDisplay = readyToDisplay; }

    /**
     * The same value for every banner: the largest short.
     */
    @Override
    public short getSearchSortOrder() { return Short.MAX_VALUE; }

    /**
     * Slots in the per-type arrays used by fromByteBuffer; indices repeat because each array is
     * separate, e.g. 0 is the id among longs but the wide-image flag among booleans.
     */
    private static final int TAG_INDEX_ID = 0;
    private static final int TAG_INDEX_CONTENT_ID = 1;
    private static final int TAG_INDEX_UPDATE_TIMESTAMP = 2;
    private static final int TAG_INDEX_HAS_WIDE_IMAGE = 0;
    private static final int TAG_INDEX_IS_VIDEO = 1;
    private static final int TAG_INDEX_CONTENT_TYPE = 0;
    private static final int TAG_INDEX_CONTENT_NAME = 1;
    private static final int TAG_INDEX_DESCRIPTION = 2;
    private static final int TAG_INDEX_PERMISSION_MASK = 0;

    /**
     * Reads tags until the buffer position reaches offset, an absolute position rather than a
     * length, or until an end marker or error. Each tag is a 4-byte header followed by a payload
     * whose size depends on the type; known indices are stored, others are read and dropped.
     * Returns null on any error. Tags never seen keep array defaults, so a missing id or content
     * id becomes "0" and missing flags are false.
     */
    public static final Banner fromByteBuffer(ByteBuffer buffer, int offset) throws UnsupportedEncodingException
    {
        Banner banner;
        long[] numberTags = new long[3];
        String[] stringTags = new String[3];
        boolean[] boolTags = new boolean[2];
        int[] intTags = new int[1];

        boolean isError = false;
        boolean isLevelDone = false;

        while (buffer.position() < offset && !isError && !isLevelDone)
        {
            // upper 16 bits hold the tag index, lower 15 bits the tag type
            int combinedTag = buffer.getInt();
            // The mask drops bit 15, and the arithmetic shift keeps the index's sign. Example:
            // 0x001B0003 gives type 3 and index 27, a long stored as the content id.
            short tagType = (short)(combinedTag & 0x7fff);
            short tagIndex = (short)(combinedTag >> 16);

            switch (tagType)
            {
                // Type 2 is a 4-byte int; only index 114, the permission mask, is kept.
                case 2:
                {
                    int value = buffer.getInt();
                    switch (tagIndex)
                    {
                        case 114: intTags[TAG_INDEX_PERMISSION_MASK] = value; break;
                    } continue;
                }

                // Type 3 is an 8-byte long: index 1 is the id, 16 the update timestamp, 27 the
                // content id.
                case 3:
                {
                    long value = buffer.getLong();
                    switch (tagIndex)
                    {
                        case 1: numberTags[TAG_INDEX_ID] = value; break;
                        case 16: numberTags[TAG_INDEX_UPDATE_TIMESTAMP] = value; break;
                        case 27: numberTags[TAG_INDEX_CONTENT_ID] = value; break;
                    } continue;
                }

                // Doubles are read only to move the position past them.
                case 4: { buffer.getDouble(); } continue;

                case 5:
                {
                    // One byte; only the value 1 counts as true, any other byte as false.
                    boolean isTagSet = buffer.get() == 1 ? true : false;

                    switch (tagIndex)
                    {
                        case 33: boolTags[TAG_INDEX_HAS_WIDE_IMAGE] = isTagSet; break;
                        case 97: boolTags[TAG_INDEX_IS_VIDEO] = isTagSet; break;
                    } continue;
                }

                case 6:
                {
                    int length = buffer.getInt();

                    // A length beyond the remaining bytes fails the whole record; a length of zero
                    // or less reads nothing more.
                    if (length > buffer.remaining()) isError = true;
                    else if (length > 0)
                    {
                        // A length of 1 holds just the terminator and yields an empty string.
                        byte[] bytes = new byte[length];
                        buffer.get(bytes, 0, length);

                        // the last byte is the string terminator
                        String value = new String(bytes, 0, length - 1, "UTF-8");
                        switch (tagIndex)
                        {
                            case 28: stringTags[TAG_INDEX_CONTENT_NAME] = value; break;
                            case 29: stringTags[TAG_INDEX_CONTENT_TYPE] = value; break;
                            case 30: stringTags[TAG_INDEX_DESCRIPTION] = value; break;
                        }
                    }
                } continue;

                // Type 7 aborts parsing, while type 8 carries no payload.
                case 7: isError = true; continue;

                case 8: continue;

                // End marker: index 12 is passed over, index 3 ends the record successfully, and
                // any other index ends it as an error; e.g. 0x00037FFF closes a valid record.
                case 32767:
                {
                    if (tagIndex != 12)
                    {
                        isError = tagIndex != 3;
                        isLevelDone = true;
                    }
                } continue;

                // An unknown type leaves the payload size unknown, so reading cannot go on.
                default: isError = true; continue;
            }
        }

        if (!isError)
        {
            // A record with no type string still yields a banner; the string constructor catches
            // the failure and leaves the content type null.
            banner = new Banner(String.valueOf(numberTags[TAG_INDEX_ID]),
                                stringTags[TAG_INDEX_CONTENT_NAME],
                                stringTags[TAG_INDEX_CONTENT_TYPE]);

            banner.mContentId = String.valueOf(numberTags[TAG_INDEX_CONTENT_ID]);
            banner.mUpdateTimestamp = numberTags[TAG_INDEX_UPDATE_TIMESTAMP];
            banner.mHasWideImage = boolTags[TAG_INDEX_HAS_WIDE_IMAGE];
            banner.mIsVideo = boolTags[TAG_INDEX_IS_VIDEO];
            banner.mPermissionMask = intTags[TAG_INDEX_PERMISSION_MASK];
            banner.mDescription = stringTags[TAG_INDEX_DESCRIPTION];
        }

        else banner = null;

        return banner;
    }
}
