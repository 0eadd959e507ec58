/*
 * Decodes an album record from a tagged binary stream into an Album and exposes its fields through
 * read-only getters. fromByteBuffer reads 4-byte tags, each giving a group in its high 16 bits and
 * a payload type in its low 15 bits. It collects values into small typed arrays indexed by the
 * TAG_INDEX constants. Nested artist, genre and offline-entry records go to those classes' own
 * fromByteBuffer, which read from the same buffer and advance its position. Only after the loop
 * ends without error is the Album built and the arrays copied into it; equals and shouldFilterOut
 * then compare albums by id and match search text.
 */
package com.valvoria.common.services.music;

import com.valvoria.nmusic.util.CountFormatter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Album extends MediaTrackSetObject {	
	private static final long serialVersionUID = 1L;
	/**
	 * TAG_INDEX values are slots inside the typed array they index, not tag numbers, so several
	 * share 0 because each points into a different array (longs, floats, integers, strings, flags
	 * or objects).
	 */
	private static final int TAG_INDEX_ID = 0;
	private static final int TAG_INDEX_FIRST_TRACK_ID = 1;
	private static final int TAG_INDEX_TOTAL_LENGTH = 0;
	private static final int TAG_INDEX_TOTAL_DISKS = 0;
	private static final int TAG_INDEX_TOTAL_TRACKS = 1;
	private static final int TAG_INDEX_MAIN_ARTIST = 0;
	private static final int TAG_INDEX_TITLE = 0;
	private static final int TAG_INDEX_ALLOW_STREAM_AFTER_DATE = 1;
	private static final int TAG_INDEX_RELEASE_DATE = 2;
	private static final int TAG_INDEX_COPYRIGHT = 3;
	private static final int TAG_INDEX_COMPLETE = 0;
	private static final int TAG_INDEX_ON_THE_GO_ENTRY = 1;
	private static final int TAG_INDEX_OTHER_RELEASES_COUNT = 3;
	private static final int TAG_INDEX_PERMISSION_MASK = 2;

	/**
	 * mDetails, mArtists and mSingle are final and the only constructor sets them to null, null
	 * and false, so getDetails and getArtists return null; the details argument is handed to the
	 * superclass instead.
	 */
	private final String mDetails;
	private final ArrayList<Artist> mArtists;
	private Artist mMainArtist;
	private ArrayList<Genre> mGenres;
	
	private Date mReleaseDate;
	private Date mAllowStreamAfterDate;
	private final boolean mSingle;
	private Copyright mCopyright;
	private int mOtherReleasesCount;
	private OfflineEntry mOfflineEntry;
	
	public Album(String id, String name, String details, int permissionMask) {
		super(id, name, details, permissionMask);
		mDetails = null;
		mArtists = null;
		mMainArtist = null;
		mGenres = null;
		mReleaseDate = null;
		mAllowStreamAfterDate = null;
		mSingle = false;
		mCopyright = null;
		// An Album built directly keeps -1 here; fromByteBuffer overwrites it with the decoded
		// count, which is 0 when no group-11 integer appears.
		mOtherReleasesCount = -1;
		mOfflineEntry = null;
	}

	/**
	 * Returns null when any error is flagged, otherwise an Album. Reaching limit without the
	 * group-1 end marker is not an error, so a partial record still yields an Album built from
	 * whatever was read. The buffer is left just past the last tag read, which is how an enclosing
	 * parser carries on.
	 */
	public static final Album fromByteBuffer(ByteBuffer buf, int limit) throws UnsupportedEncodingException {
		// The arrays start zeroed, so any field whose tag never appears decodes as 0, false or
		// null; a missing id becomes the string "0".
		boolean[] flags = new boolean[1];
		long[] longs = new long[2];
		int[] integers = new int[4];
		float[] floats = new float[1];
		String[] strings = new String[4];
		MusicObject[] objects = new MusicObject[2];
		int len;
		
		// Local variables
		ArrayList<Genre> genres = new ArrayList<Genre>();
		boolean error = false;
		Album disc = null;
		boolean ok = false;
		Genre genre;
		int tag;
		short group;
		short value;
		byte[] bytes;
		String daString;
		SimpleDateFormat parser;
		
		// Read data
        while (buf.position() < limit && (error == false) && !ok) {
        	// Tag 0x00020006 gives group 2 and type 6, a string stored as the title; 0x00017FFF
        	// gives group 1 and type 32767, the end marker that stops this record. Bit 15 is
        	// masked off, so it never affects the type.
        	tag = buf.getInt();
        	group = (short) (tag >> 16);
        	value = (short) (tag & 0x7fff);
	        switch (value) {
	            case 5: // boolean
	            	boolean objBool = buf.get() == 1;
	                // Unknown groups still consume their payload above, which keeps the buffer
	                // aligned on the next tag.
	                switch (group) {
	                    case 41:
	                    	flags[TAG_INDEX_COMPLETE] = objBool;
	                    	break;
	                    default:
	                    	break;
	                }
	            	break;
	            case 4: // double
	            	double objDouble = buf.getDouble();
	                switch (group) {
	                    case 4:
	                    	// The double is narrowed to float here and later truncated to int, so
	                    	// 245.9 becomes a total length of 245.
	                    	floats[TAG_INDEX_TOTAL_LENGTH] = (float)objDouble;
	                    	break;
	                    default:
	                    	break;
	                }
	            	break;
	            case 2: // integer
	            	int objInteger = buf.getInt();
	                switch (group) {
	                    case 3:
	                    	integers[TAG_INDEX_TOTAL_DISKS] = objInteger;
	                    	break;
	                    case 5:
	                    	integers[TAG_INDEX_TOTAL_TRACKS] = objInteger;
	                    	break;
	                    case 6:
	                    	integers[TAG_INDEX_PERMISSION_MASK] = objInteger;
	                    	break;
	                    case 11:
	                    	integers[TAG_INDEX_OTHER_RELEASES_COUNT] = objInteger;
	                    	break;
	                    default:
	                    	break;
	                }
	            	break;
	            case 3: // long
	            	long objLong = buf.getLong();
	                switch (group) {
	                    case 1:
	                    	longs[TAG_INDEX_ID] = objLong;
	                    	break;
	                    case 49:
	                    	longs[TAG_INDEX_FIRST_TRACK_ID] = objLong;
	                    	break;
	                    default:
	                    	break;
	                }
	            	break;
	            case 6: // string
	            	len = buf.getInt();
	            	// A length past the remaining bytes stops decoding with an error; a length of
	            	// zero or less reads nothing and leaves the slot null.
	            	if (len > buf.remaining()) {
	            		error = true;
	            	} else if (len > 0) {
		            	bytes = new byte[len];
		            	buf.get(bytes, 0, len);
		            	// The last byte is dropped as a terminator, so len 6 yields five bytes of
		            	// text; strings in unlisted groups are decoded and then discarded.
		            	daString = new String(bytes, 0, len - 1, "UTF-8");
		                switch (group) {
		                    case 2:
		                    	strings[TAG_INDEX_TITLE] = daString;
		                        break;
		                    case 7:
		                    	strings[TAG_INDEX_ALLOW_STREAM_AFTER_DATE] = daString;
		                    	break;
		                    case 9:
		                    	strings[TAG_INDEX_RELEASE_DATE] = daString;
		                    	break;
		                    case 10:
		                    	strings[TAG_INDEX_COPYRIGHT] = daString;
		                    	break;
		                    default:
		                    	break;
		                }
	            	}
	            	break;
	            case 7: // nested object
	            	boolean objectOk;
	                // Any nested group not listed is an error, because the nested record's size is
	                // unknown and the stream cannot be realigned.
	                switch (group) {
	                    // Groups 2 and 8 both hold the main artist, and a later one replaces an
	                    // earlier one. Artist.fromByteBuffer stops at an end marker with group 2
	                    // or 8, so the nested record closes itself and control returns here for
	                    // the next album tag.
	                    case 2:
	                    case 8:
	                    	objects[TAG_INDEX_MAIN_ARTIST] = Artist.fromByteBuffer(buf, limit);
	                    	if (null == objects[TAG_INDEX_MAIN_ARTIST]) {
	                    		error = true;
	                    	} else {
	                    		objectOk = objects[TAG_INDEX_MAIN_ARTIST].isValid();
	                	        // An artist that decodes but fails isValid is dropped without
	                	        // failing the album, unlike a null result.
	                	        if (!objectOk) objects[TAG_INDEX_MAIN_ARTIST] = null;
	                    	}
	                    	break;
	                    case 5:
	                    	genre = Genre.fromByteBuffer(buf, limit);
	                    	if (null == genre) {
	                    		error = true;
	                    	} else {
	                    		objectOk = genre.isValid();
	                	        // Invalid genres are skipped here, while Artist.fromByteBuffer
	                	        // treats an invalid genre as an error.
	                	        if (objectOk) genres.add(genre);
	                    	}
	                    	break;
	                    case 14:
	                    	// The offline entry is stored without an isValid check; only a null
	                    	// result is an error.
	                    	objects[TAG_INDEX_ON_THE_GO_ENTRY] = OfflineEntry.fromByteBuffer(buf, limit);
	                    	if (null == objects[TAG_INDEX_ON_THE_GO_ENTRY]) {
	                    		error = true;
	                    	}
	                    	break;
	                    default:
	                    	error = true;
	                    	break;
	                }
	            	break;
	            case 8: // no payload
	            	break;
	            case 32767: // end of stream
	                switch (group) {
	                    // A group-12 end marker closes nothing here and decoding goes on; only
	                    // group 1 ends the album, and any other group is an error.
	                    case 12:
	                        // keep reading
	                        break;
	                    case 1:
	                        ok = true;
	                        break;
	                    default:
	                        error = true;
	                        break;
	                }
	                break;
	            // An unknown type has an unknown payload size, so decoding must stop.
	            default:
	            	error = true;
	            	break;
	        }
        }
		
        if (!error) {
        	// Create music object
        	disc = new Album("" + longs[TAG_INDEX_ID], strings[TAG_INDEX_TITLE], 
        			null, integers[TAG_INDEX_PERMISSION_MASK]);
        	disc.mFirstTrackId = longs[TAG_INDEX_FIRST_TRACK_ID];
        	disc.mTotalDisks = integers[TAG_INDEX_TOTAL_DISKS];
        	disc.mTotalLength = (int)floats[TAG_INDEX_TOTAL_LENGTH];
        	disc.mTotalTracks = integers[TAG_INDEX_TOTAL_TRACKS];
        	disc.mOtherReleasesCount = integers[TAG_INDEX_OTHER_RELEASES_COUNT];
        	
    		// Prepare dates
    		parser = new SimpleDateFormat("yyyy-MM-dd");
    		
        	// Prepare main artist
        	disc.mMainArtist = (Artist) objects[TAG_INDEX_MAIN_ARTIST];
        	
        	/// Prepare dates
        	if (strings[TAG_INDEX_ALLOW_STREAM_AFTER_DATE] != null) {
        		try {
					disc.mAllowStreamAfterDate = parser.parse(strings[TAG_INDEX_ALLOW_STREAM_AFTER_DATE]);
				} catch (ParseException e) {}
        	}
        	if (strings[TAG_INDEX_RELEASE_DATE] != null) {
        		try {
        			daString = strings[TAG_INDEX_RELEASE_DATE];
        			// An empty release-date string is skipped before parsing; the allow-stream
        			// date has no such check, so an empty one fails to parse and stays null.
        			if ((null != daString) && (daString.length() > 0)) {
        				disc.mReleaseDate = parser.parse(strings[TAG_INDEX_RELEASE_DATE]);
        			}
				} catch (ParseException e) {}
        	}
        	
        	// Prepare copyright
        	disc.mCopyright = new Copyright("", strings[TAG_INDEX_COPYRIGHT]);
        	
        	// Prepare genres & flags
        	disc.mGenres = genres;
        	disc.mComplete = flags[TAG_INDEX_COMPLETE];
        	
        	// Prepare OTG
        	disc.mOfflineEntry = (OfflineEntry) objects[TAG_INDEX_ON_THE_GO_ENTRY];
        }
        
		return disc;
	}
	
	@Override
	public final boolean equals(Object object) {
		boolean equals;
        // Two Albums are equal when their ids match ignoring case; any other object, including
        // null, is left to the superclass.
        if (object != null && object instanceof Album) {
        	equals = ((Album)object).getId().equalsIgnoreCase(mId);
        } else {
        	equals = super.equals(object);
        }
        return equals;
	}
	
	public final Date getAllowStreamAfterDate() {
		return mAllowStreamAfterDate;
	}

	public final ArrayList<Artist> getArtists() {
		return mArtists;
	}

	public final Copyright getCopyright() {
		return mCopyright;
	}

	public final String getDetails() {
		return mDetails;
	}

	public final ArrayList<Genre> getGenres() {
		return mGenres;
	}

	public final Artist getMainArtist() {
		return mMainArtist;
	}
	
	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.ALBUM;
	}

	@Override
	public final OfflineEntry getOfflineEntry() {
		return mOfflineEntry;
	}
	
	public final int getOtherReleasesCount() {
		return mOtherReleasesCount;
	}

	public final Date getReleaseDate() {
		return mReleaseDate;
	}
	
	/**
	 * Album reports 3 and Artist reports 0 as their search sort order.
	 */
	@Override
	public short getSearchSortOrder() {
		return 3;
	}

	public final boolean isSingle() {
		return mSingle;
	}
	
	@Override
	public boolean shouldFilterOut(String input) {
		boolean result;
		if (mMainArtist != null) {
			result = CountFormatter.shouldFilterOut(mName, input) &&
					CountFormatter.shouldFilterOut(mMainArtist.mName, input);
		} else {
			result = CountFormatter.shouldFilterOut(mName, input);
		}
		return result;
	}
}
