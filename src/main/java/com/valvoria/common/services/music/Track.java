/*
 * Models a track or video with album, main artist, genre, offline entry, numbering, length, size
 * and popularity. It decodes a track from a tagged ByteBuffer stream. fromByteBuffer reads 4-byte
 * tags that name a value type and a field index, and keeps recognized values in scratch arrays.
 * Nested album, artist, genre and offline-entry records go to those classes' own fromByteBuffer on
 * the same buffer. The Track is built only if the loop ends valid. The liked and autocached flags
 * come later through setters.
 */
package com.valvoria.common.services.music;

import com.valvoria.nmusic.util.CountFormatter;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Track extends MediaObject {

    /**
     * Each TAG_INDEX_* value is a slot in one of fromByteBuffer's scratch arrays, not a tag index
     * in the stream. The numbers repeat because each constant indexes a different array. For
     * example, TAG_INDEX_NUMBER 0 is used in reserve1 and TAG_INDEX_POPULARITY 0 in reserve2.
     */
    private static final int TAG_INDEX_FILE_SIZE = 3;

    private static final int TAG_INDEX_GENRE = 2;

    private static final int TAG_INDEX_DISC_NUMBER = 1;

    private static final int TAG_INDEX_ALBUM = 0;

    private static final int TAG_INDEX_PERMISSION_MASK = 2;

    private static final int TAG_INDEX_MAIN_ARTIST = 1;

    private static final int TAG_INDEX_LENGTH = 1;

    private static final int TAG_INDEX_ON_THE_GO_ENTRY = 3;

    private static final int TAG_INDEX_POPULARITY = 0;

    private static final int TAG_INDEX_NUMBER = 0;

    private static final int TAG_INDEX_TITLE = 0;

    private static final int TAG_INDEX_ID = 0;

    private static final int TAG_INDEX_IS_VIDEO = 0;

    private static final long serialVersionUID = 1L;

    protected int mDiskNumber = 0;

    protected int mLength = 0;

    protected int mSize = 0;

    protected Album mAlbum = null;

    protected Artist mMainArtist = null;

    protected Genre mGenre = null;
    
    /**
     * fromByteBuffer never fills this field, so getArtists returns null for a parsed track unless
     * other code assigns it.
     */
    protected ArrayList<Artist> mArtists = null;
    
    private float mPopularity = 0;
    
    protected int mFileSize = 0;
    
    private int mNumber = 0;
    
    private OfflineEntry mOfflineEntry = null;
    
    /**
     * Neither this flag nor mIsAutocached comes from the byte stream; both start false and change
     * only through their setters.
     */
    private boolean mLiked = false;
    
    private boolean mIsAutocached = false;
    
    private boolean mIsVideo = false;

    public final Album getAlbum()
    {
        return this.mAlbum;
    }

    public final ArrayList<Artist> getArtists()
    {
        return this.mArtists;
    }

    public final int getDiskNumber()
    {
        return this.mDiskNumber;
    }

    public final int getFileSize()
    {
        return this.mFileSize;
    }

	public final int getIntPopularity()
    {
        // Scales by 100 and rounds half up to an int, e.g. 0.456 becomes 45.6 and then 46.
        return Math.round(mPopularity * 100);
    }
    
    public final int getLength()
    {
        return this.mLength;
    }

    public final Artist getMainArtist()
    {
        return this.mMainArtist;
    }

    @Override
    public final MusicObject$MusicObjectType getMusicObjectType()
	{
		return MusicObject$MusicObjectType.TRACK;
	}

	public final int getNumber()
    {
        return this.mNumber;
    }
    
    @Override
	public final OfflineEntry getOfflineEntry()
    {
        return mOfflineEntry;
    }

	public final float getPopularity()
    {
        return this.mPopularity;
    }

    @Override
	public short getSearchSortOrder()
	{
		// Videos get order 2, other tracks 1.
		return mIsVideo ? (short) 2 : 1;
	}

	public final int getSize()
    {
        return this.mSize;
    }
     
	public final boolean isAutocached()
    {
        return mIsAutocached;
    }

	public final boolean isLiked()
    {
        return mLiked;
    }

    public final boolean isVideo()
    {
        return this.mIsVideo;
    }

    public void setAlbum(final Album album)
    {
        this.mAlbum = album;
    }

    public final void setIsAutocached(final boolean isAutocached)
    {
        this.mIsAutocached = isAutocached;
    }

    public final void setLiked(final boolean liked)
    {
        this.mLiked = liked;
    }

    @Override
	public boolean shouldFilterOut(final String pattern)
    {
        // Without a main artist only the name decides. With one, the track is filtered out only
        // when CountFormatter.shouldFilterOut is true for both the name and the artist name, so
        // false for either one keeps it.
        if(mMainArtist == null) {
            return CountFormatter.shouldFilterOut(mName, pattern);
        }
        else {
            return CountFormatter.shouldFilterOut(mName, pattern)
                    && CountFormatter.shouldFilterOut(mMainArtist.mName, pattern);
        }
    }

    public Track(final String id, final String name, final int permissionMask) {
        super(id, name, permissionMask);
    }

    /**
     * Reads tags from the current position and returns the Track, or null once any tag makes the
     * data invalid. The limit argument only bounds where a new tag may start. Every read is a
     * relative ByteBuffer get, so a value that runs past the buffer's own limit throws
     * BufferUnderflowException.
     */
    public static final Track fromByteBuffer(final ByteBuffer buffer, final int limit)
            throws UnsupportedEncodingException
    {
        boolean isValid = true, done = false;
        
        // Values wait here until validity is known: the long ID, ints, floats, the title, nested
        // objects and the video flag. Slots never read keep Java defaults of 0, 0f, null and
        // false.
        final long[] otgResult = new long[1];
        final int[] reserve1 = new int[4];
        final float[] reserve2 = new float[2];
        final String[] reserve3 = new String[1];
        final MusicObject[] reserve4 = new MusicObject[4];
        final boolean[] reserve5 = new boolean[1];
        
        int tag, tagIndex;
        short tagType;

        // Reaching limit with no terminator tag still counts as a valid track.
        while (buffer.position() < limit && isValid && !done) {        
            tag = buffer.getInt();
            // The high 16 bits give the field index and the low 15 bits the value type, and bit 15
            // is dropped. For tag 0x00160002 the index is 22 and the type 2, an int stored as the
            // track number. The shift keeps the sign, so a set top bit gives a negative index that
            // matches no case.
            tagIndex = tag >> 16;
            tagType = (short) (tag & 0x7FFF);

            switch (tagType) {             
                // Type 3 is an 8-byte long, and only index 1, the ID, is kept. Other longs are
                // still read so the stream stays aligned.
                case 3:
                    long lVal = buffer.getLong();
                    switch (tagIndex) {                        
                        case 1:
                            otgResult[TAG_INDEX_ID] = lVal;
                            break;

                        default:
                            break;
                    }
                    break;

                // Type 2 is a 4-byte int: index 22 is the number, 21 the disc, 6 the permission
                // mask and 56 the file size.
                case 2:
                    int iVal = buffer.getInt();
                    switch (tagIndex) {
                        
                        case 22:
                            reserve1[TAG_INDEX_NUMBER] = iVal;
                            break;

                        case 21:
                            reserve1[TAG_INDEX_DISC_NUMBER] = iVal;
                            break;

                        case 6:
                            reserve1[TAG_INDEX_PERMISSION_MASK] = iVal;
                            break;

                        case 56:
                            reserve1[TAG_INDEX_FILE_SIZE] = iVal;
                            break;

                        default:
                            break;
                    }
                    break;

                // Type 4 is an 8-byte double narrowed to float: index 19 is the length and 20 the
                // popularity.
                case 4:
                    double dVal = buffer.getDouble();
                    switch (tagIndex) {

                        case 19:
                            reserve2[TAG_INDEX_LENGTH] = (float) dVal;
                            break;

                        case 20:
                            reserve2[TAG_INDEX_POPULARITY] = (float) dVal;
                            break;

                        default:
                            break;
                    }
                    break;

                case 5:
                    // Only the byte value 1 reads as true; any other byte reads as false.
                    boolean bVal = buffer.get() == 1;                    
                    switch (tagIndex) {

                        case 97:
                        	reserve5[TAG_INDEX_IS_VIDEO] = bVal;
                            break;

                        default:
                            break;
                    }
                    break;

                case 6:
                    // Type 6 is a length-prefixed UTF-8 string whose length counts one trailing
                    // byte, which is dropped. A length of 6 reads 6 bytes and decodes the first 5.
                    // A length of 0 or less reads nothing more and leaves the field unset.
                    int stringLength = buffer.getInt();
                    if (stringLength > 0) {
                        // The check runs before allocation, so an oversized length fails without
                        // creating a large array.
                        if (stringLength > buffer.remaining()) {
                            throw new BufferUnderflowException();
                        }
                        byte[] strBuffer = new byte[stringLength];
                        buffer.get(strBuffer, 0, stringLength);
                        String result = new String(strBuffer, 0, stringLength - 1, "UTF-8");
                        switch (tagIndex) {
                            case 2:
                                reserve3[TAG_INDEX_TITLE] = result;
                                break;

                            default:                               
                            	break;
                            	
                        }
                    }
                    
                    break;

                // Type 7 opens a nested record, parsed by the matching class on the same buffer,
                // which moves the position past it. Such a record has no length prefix to skip by,
                // so any unknown index marks the track invalid.
                case 7:
                    switch (tagIndex) {

                        case 1:
                        	reserve4[TAG_INDEX_ALBUM] = Album.fromByteBuffer(buffer, limit);
                        	
                            // A null result fails the whole track. A record that parses but is not
                            // isValid() is dropped to null, and parsing goes on.
                            if (reserve4[TAG_INDEX_ALBUM] != null) {
                                if (!reserve4[TAG_INDEX_ALBUM].isValid()) {
                                    reserve4[TAG_INDEX_ALBUM] = null;
                                }
                            }
                            else {
                                isValid = false;
                            }
                            
                            break;

                        case 2:
                        // Indices 2 and 8 share one slot, so a later artist record overwrites an
                        // earlier one.
                        case 8:
                        	reserve4[TAG_INDEX_MAIN_ARTIST] = Artist.fromByteBuffer(buffer, limit);
                        	
                            if (reserve4[TAG_INDEX_MAIN_ARTIST] != null) {
                                if (!reserve4[TAG_INDEX_MAIN_ARTIST].isValid()) {
                                    reserve4[TAG_INDEX_MAIN_ARTIST] = null;
                                }
                            }
                            else {
                                isValid = false;
                            }
                            
                            break;

                        case 5:
                        	reserve4[TAG_INDEX_GENRE] = Genre.fromByteBuffer(buffer, limit);
                        	
                            if (reserve4[TAG_INDEX_GENRE] != null) {
                                if (!reserve4[TAG_INDEX_GENRE].isValid()) {
                                    reserve4[TAG_INDEX_GENRE] = null;
                                }
                            }
                            else {
                                isValid = false;
                            }
                            
                            break;

                        case 14:
                        	reserve4[TAG_INDEX_ON_THE_GO_ENTRY] = OfflineEntry.fromByteBuffer(buffer, limit);
                        	
                            // The offline entry is checked for null only, not for isValid().
                            if(reserve4[TAG_INDEX_ON_THE_GO_ENTRY] == null) {     
                                isValid = false;
                            }
                                                    
                            break;

                        default:
                            isValid = false;
                            break;
                    }
                    break;

                case 8:
                    break;

                // Type 32767 is a control tag: index 12 is ignored, 7 ends the record as valid,
                // and any other index ends it as invalid.
                case 32767:
                    switch (tagIndex) {
                        case 12:
                            break;

                        case 7:
                            isValid = true;
                            done = true;
                            break;

                        default:
                            isValid = false;
                            done = true;
                            break;
                    }
                    break;

                // An unknown type has no known payload size, so the loop exits through isValid
                // becoming false.
                default:
                    isValid = false;
                    break;
            }
        }
        
        Track track = null;
        
        // When parsing is invalid, null is returned and any nested records already read are
        // discarded.
        if (isValid) {
        	// A missing ID tag gives the ID string "0"; a missing title leaves the name null.
        	track = new Track(String.valueOf(otgResult[TAG_INDEX_ID]), reserve3[TAG_INDEX_TITLE],
        			reserve1[TAG_INDEX_PERMISSION_MASK]);
        	// The length is truncated toward zero, e.g. 215.9 becomes 215.
        	track.mLength = (int) reserve2[TAG_INDEX_LENGTH];
        	track.mNumber = reserve1[TAG_INDEX_NUMBER];
        	track.mDiskNumber = reserve1[TAG_INDEX_DISC_NUMBER];
        	track.mFileSize = reserve1[TAG_INDEX_FILE_SIZE];
        	
        	track.mPopularity = reserve2[TAG_INDEX_POPULARITY];
        	track.mAlbum = (Album) reserve4[TAG_INDEX_ALBUM];
        	track.mMainArtist = (Artist) reserve4[TAG_INDEX_MAIN_ARTIST];
        	track.mGenre = (Genre) reserve4[TAG_INDEX_GENRE];
        	track.mOfflineEntry = (OfflineEntry) reserve4[TAG_INDEX_ON_THE_GO_ENTRY];
        	track.mIsVideo = reserve5[TAG_INDEX_IS_VIDEO];
        }
    	
        return track;
   }
}
