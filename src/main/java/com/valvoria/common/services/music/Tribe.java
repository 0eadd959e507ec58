/*
 * Models a tribe with international, default and multi-language flags, a single ID and a genre
 * count. It decodes a tribe from a ByteBuffer using the same tag split as Track.fromByteBuffer.
 * Unlike Track, it reads no nested records: type 7 ends parsing. A Tribe is always returned,
 * filled with whatever values were collected before parsing stopped.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class Tribe extends MusicObject {
	
	/**
	 * Each TAG_INDEX_* value is a slot in fromByteBuffer's scratch arrays, so equal values index
	 * different arrays.
	 */
	private static final int TAG_INDEX_NAME = 0;
	
    private static final int TAG_INDEX_GENRES_COUNT = 0;
    
    private static final int TAG_INDEX_SINGLE_ID = 1;
    
    private static final int TAG_INDEX_ID = 0;
    
    private static final int TAG_INDEX_INTERNATIONAL = 0;
    
    private static final int TAG_INDEX_MULTI_LANGUAGE = 2;

    private static final int TAG_INDEX_IS_DEFAULT = 1;

    private static final long serialVersionUID = 1L;

    private boolean mInternational = false;

    private boolean mIsDefault = false;

    private boolean mMultiLanguage = false;

    /**
     * The default is -1, but fromByteBuffer always assigns this field and stores 0 when tag 86 is
     * absent.
     */
    private long mSingleId = -1;

    private int mGenresCount = 0;
    
    /**
     * Widens the stored int to long.
     */
    public final long getGenresCount() {
        return mGenresCount;
    }

    @Override
	public MusicObject$MusicObjectType getMusicObjectType()
    {
        return MusicObject$MusicObjectType.TRIBE;
    }

    @Override
	public short getSearchSortOrder()
    {
        return 0;
    }
    
    public final long getSingleId() {
        return mSingleId;
    }

    public final boolean isDefault() {
        return mIsDefault;
    }

    public final boolean isInternational() {
        return mInternational;
    }

    public final boolean isMultiLanguage() {
        return mMultiLanguage;
    }

    public Tribe(String id, String name) {
        super(id, name);
    }

    /**
     * Stops at limit, on type 7, or on an unknown type or control index. Fields that never
     * appeared keep 0, null or false, and the buffer is left after the last tag consumed.
     */
    public static Tribe fromByteBuffer(ByteBuffer buffer, int limit)
            throws UnsupportedEncodingException {
    	
        boolean isValid = true, done = false;
        
    	long[] oIdentifier = new long[2];
    	String[] oName = new String[1];
    	boolean[] oFlagInfo = new boolean[3];
    	int[] oExtraCount = new int[1];

        int tagIndex, tagType, tag;
        while (buffer.position() < limit && !done && isValid) {
            tag = buffer.getInt();
            // The high 16 bits are the field index and the low 15 bits the value type, as in
            // Track.
            tagIndex = tag >> 16;
            tagType = (short) (tag & 0x7FFF);

            switch (tagType) {
                case 4:
                    // Doubles are read only to keep the stream aligned; no double field is stored.
                    buffer.getDouble();
                    break;

                // Index 1 is the tribe ID and 86 the single ID; other longs are discarded.
                case 3:
                    long lVal = buffer.getLong();
                    switch (tagIndex) {

                        case 1:
                            oIdentifier[TAG_INDEX_ID] = lVal;
                            break;

                        case 86:
                        	oIdentifier[TAG_INDEX_SINGLE_ID] = lVal;
                            break;

                        default:
                            break;
                    }
                    break;

                case 8:
                    break;

                case 6:
                    // The length counts one trailing byte that is dropped, so 8 bytes decode as 7.
                    // Only index 14, the name, is kept.
                    int stringLength = buffer.getInt();
                    if (stringLength > 0) {
                        if (stringLength > buffer.remaining()) {
                            throw new BufferUnderflowException();
                        }
                        byte[] strBuffer = new byte[stringLength];
                        buffer.get(strBuffer, 0, stringLength);
                        String result = new String(strBuffer, 0, stringLength - 1, "UTF-8");
                        switch (tagIndex) {
                            case 14:
                                oName[TAG_INDEX_NAME] = result;
                                break;

                            default:
                                break;

                        }
                    }
                    break;

                case 5:
                    // Only the byte value 1 is true: index 84 is international, 87 default and 85
                    // multi-language.
                    boolean bVal = buffer.get() == 1;
                    
                    switch (tagIndex) {
                    
                        case 84:
                            oFlagInfo[TAG_INDEX_INTERNATIONAL] = bVal;
                            break;

                        case 87:
                            oFlagInfo[TAG_INDEX_IS_DEFAULT] = bVal;
                            break;

                        case 85:
                            oFlagInfo[TAG_INDEX_MULTI_LANGUAGE] = bVal;
                            break;

                        default:
                            break;
                    }
                    break;

                case 2:
                    int iVal = buffer.getInt();
                    switch (tagIndex) {

                        // Index 47 is the genre count.
                        case 47:
                            oExtraCount[TAG_INDEX_GENRES_COUNT] = iVal;
                            break;

                        default:
                            break;
                    }
                    break;

                case 7:
                    // Ends parsing without reading a payload and without clearing isValid.
                    done = true;
                    break;

                case 32767:
                    // Control index 12 is skipped, and any other index, including 7, stops parsing
                    // as invalid.
                    switch (tagIndex) {
                        case 12:
                            break;

                        default:
                            isValid = false;
                            done = true;
                            break;
                    }
                    break;

                default:
                    // An unknown type has no known payload size, so parsing stops.
                    isValid = false;
                    done = true;
                    break;

            }
        }
        
        // Built even when isValid is false, so every field reflects only the tags read before the
        // stop.
        final Tribe tribe = new Tribe(String.valueOf(oIdentifier[TAG_INDEX_ID]), oName[TAG_INDEX_NAME]);
        tribe.mInternational   = oFlagInfo[TAG_INDEX_INTERNATIONAL];
        tribe.mIsDefault       = oFlagInfo[TAG_INDEX_IS_DEFAULT];
        tribe.mMultiLanguage   = oFlagInfo[TAG_INDEX_MULTI_LANGUAGE];
        tribe.mSingleId        = oIdentifier[TAG_INDEX_SINGLE_ID];
        tribe.mGenresCount     = oExtraCount[TAG_INDEX_GENRES_COUNT];
        
        return tribe;
    }
}
