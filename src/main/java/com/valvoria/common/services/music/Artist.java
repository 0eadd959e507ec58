/*
 * Decodes an artist record from a tagged binary stream with the same tag layout as Album, and
 * exposes its profile fields, counts and image flags. fromByteBuffer fills typed arrays indexed by
 * the TAG_INDEX constants, passes nested genre records to Genre.fromByteBuffer on the same buffer,
 * and builds the Artist only after the loop ends without error. It stops at an end marker with
 * group 2 or 8, the groups Album uses for a nested artist. So when called from Album it consumes
 * just the artist record and leaves the buffer at the next album tag. Two getters also consult the
 * application: the videoclip count depends on video being enabled, and the wide-image flag depends
 * on screen orientation.
 */
package com.valvoria.common.services.music;

import android.content.res.Configuration;

import com.valvoria.nmusic.Application;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Artist extends MusicObject {
	private static final long serialVersionUID = 1L;
	/**
	 * As in Album, these are slots within the typed array they index, so 1 means HAS_IMAGE in
	 * flags but DISCOGRAPHY_COUNT in integers.
	 */
	private static final int TAG_INDEX_ID = 0;
	private static final int TAG_INDEX_NAME = 0;
	private static final int TAG_INDEX_BIOGRAPHY = 1;
	private static final int TAG_INDEX_PUBLIC_URL = 2;
	private static final int TAG_INDEX_INFO_PROVIDER_URL = 3;
	private static final int TAG_INDEX_COMPLETE = 0;
	private static final int TAG_INDEX_VIDEOCLIPS_COUNT_INDEX = 0;
	private static final int TAG_INDEX_HAS_IMAGE = 1;
	private static final int TAG_INDEX_DISCOGRAPHY_COUNT_INDEX = 1;
	private static final int TAG_INDEX_HAS_WIDE_IMAGE = 2;
	private static final int TAG_INDEX_OTHER_RELEASES_COUNT_INDEX = 2;
	private static final int TAG_INDEX_HAS_BIOGRAPHY = 3;
	private static final int TAG_INDEX_SIMILAR_ARTISTS_COUNT_INDEX = 3;

	private String mBiography;
	private String mPublicURL;
	private boolean mHasBiography;
	private String mInfoProviderURL;
	private ArrayList<Genre> mGenres;
	private int mVideoclipsCount;
	private int mDiscographyCount;
	private int mOtherReleasesCount;
	private int mSimilarArtistsCount;
	/**
	 * Final and set to 0 in the only constructor, so getNumberOfFollowers always returns 0.
	 */
	private final int mNumberOfFollowers;
	private boolean mHasImage;
	private boolean mHasWideImage;
	
	public Artist(String id, String name) {
		this(id, name, false);
	}

	/**
	 * hasImage replaces the false set just above; every other field starts empty and is filled
	 * only by fromByteBuffer.
	 */
	public Artist(String id, String name, boolean hasImage) {
		super(id, name);
		mBiography = null;
		mPublicURL = null;
		mHasBiography = false;
		mInfoProviderURL = null;
		mGenres = null;
		mVideoclipsCount = 0;
		mDiscographyCount = 0;
		mOtherReleasesCount = 0;
		mSimilarArtistsCount = 0;
		mNumberOfFollowers = 0;
		mHasImage = false;
		mHasWideImage = false;
		mHasImage = hasImage;
	}

	/**
	 * Returns null on any error; running to limit without an end marker is not an error, so a
	 * partial record still yields an Artist. When called from Album, limit is the enclosing
	 * album's limit, not the artist's own end.
	 */
	public static final Artist fromByteBuffer(ByteBuffer buf, int limit) throws UnsupportedEncodingException {
		// Zeroed arrays mean absent tags decode as false, 0 or null, and a missing id becomes "0".
		boolean[] flags = new boolean[4];
		long[] longs = new long[1];
		int[] integers = new int[4];
		String[] strings = new String[4];
		int len;
		
		// Local variables
		ArrayList<Genre> genres = new ArrayList<Genre>();
		boolean error = false;
		Artist artist = null;
		boolean ok = false;
		Genre genre;
		int tag;
		short group;
		short value;
		byte[] bytes;
		
		// Read data
        while (buf.position() < limit && (error == false) && !ok) {
        	tag = buf.getInt();
        	group = (short) (tag >> 16);
        	// The split is the same as in Album: 0x000E0006 is group 14, type 6, the name string.
        	value = (short) (tag & 0x7fff);
	        switch (value) {
	            case 5: // boolean
	            	boolean objBool = buf.get() == 1;
	                switch (group) {
	                    case 41:
	                    	flags[TAG_INDEX_COMPLETE] = objBool;
	                    	break;
	                    case 44:
	                    	flags[TAG_INDEX_HAS_BIOGRAPHY] = objBool;
	                    	break;
	                    case 46:
	                    	flags[TAG_INDEX_HAS_IMAGE] = objBool;
	                    	break;
	                    case 33:
	                    	flags[TAG_INDEX_HAS_WIDE_IMAGE] = objBool;
	                    	break;
	                    default:
	                    	break;
	                }
	            	break;
	            case 4: // double
            		// No artist field takes a double, but it must still be read to keep the buffer
            		// on the next tag.
            		buf.getDouble(); // Ignored
	            	break;
	            case 2: // integer
	            	int objInteger = buf.getInt();
	                switch (group) {
	                    case 99:
	                    	integers[TAG_INDEX_VIDEOCLIPS_COUNT_INDEX] = objInteger;
	                    	break;
	                    case 43:
	                    	integers[TAG_INDEX_DISCOGRAPHY_COUNT_INDEX] = objInteger;
	                    	break;
	                    case 11:
	                    	integers[TAG_INDEX_OTHER_RELEASES_COUNT_INDEX] = objInteger;
	                    	break;
	                    case 69:
	                    	integers[TAG_INDEX_SIMILAR_ARTISTS_COUNT_INDEX] = objInteger;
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
	                    default:
	                    	break;
	                }
	            	break;
	            case 6: // string
	            	len = buf.getInt();
	            	// A length past the remaining bytes stops decoding with an error; a length of
	            	// zero or less reads nothing.
	            	if (len > buf.remaining()) {
	            		error = true;
	            	} else if (len > 0) {
		            	bytes = new byte[len];
		            	buf.get(bytes, 0, len);
		                // Unlike Album, only known groups are turned into strings; the bytes of
		                // other groups are consumed and skipped.
		                switch (group) {
		                    case 14:
		                    	strings[TAG_INDEX_NAME] = new String(bytes, 0, len - 1, "UTF-8"); // Remove NULL char at the end
		                        break;
		                    case 45:
		                    	strings[TAG_INDEX_INFO_PROVIDER_URL] = new String(bytes, 0, len - 1, "UTF-8"); // Remove NULL char at the end
		                        break;
		                    case 18:
		                    	strings[TAG_INDEX_BIOGRAPHY] = new String(bytes, 0, len - 1, "UTF-8"); // Remove NULL char at the end
		                        break;
		                    case 42:
		                    	strings[TAG_INDEX_PUBLIC_URL] = new String(bytes, 0, len - 1, "UTF-8"); // Remove NULL char at the end
		                    	break;
		                    default:
		                    	break;
		                }
	            	}
	            	break;
	            case 7: // nested object
	                switch (group) {
	                    case 5:
	                    	genre = Genre.fromByteBuffer(buf, limit);
	                    	if (null == genre) {
	                    		error = true;
	                    	} else {
	                	        // An invalid genre fails the whole artist here, whereas Album only
	                	        // skips one.
	                	        boolean objectOk = genre.isValid();
	                	        if (objectOk) genres.add(genre);
	                	        else error = true;
	                    	}
	                    	break;
	                    default:
	                    	// Unknown nested groups are errors because their size cannot be known.
	                    	error = true;
	                    	break;
	                }
	            	break;
	            case 8: // no payload
	            	break;
	            case 32767: // end of stream
	                switch (group) {
	                    // Group 12 is passed over; groups 2 and 8 end the artist, matching the
	                    // groups Album uses to tag a nested artist.
	                    case 12:
	                        // keep reading
	                        break;
	                    case 2:
	                	case 8:
	                        ok = true;
	                        break;
	                    default:
	                        error = true;
	                        break;
	                }
	                break;
	            // Unknown types stop decoding since their payload size is unknown.
	            default:
	            	error = true;
	            	break;
	        }
        }
		
        if (!error) {
        	// Create music object
        	artist = new Artist("" + longs[TAG_INDEX_ID], strings[TAG_INDEX_NAME]);
        	
        	// Prepare genres & flags
        	artist.mHasBiography = flags[TAG_INDEX_HAS_BIOGRAPHY];
        	artist.mBiography = strings[TAG_INDEX_BIOGRAPHY];
            artist.mPublicURL = strings[TAG_INDEX_PUBLIC_URL];
        	artist.mGenres = genres;
        	artist.mInfoProviderURL = strings[TAG_INDEX_INFO_PROVIDER_URL];
        	artist.mVideoclipsCount = integers[TAG_INDEX_VIDEOCLIPS_COUNT_INDEX];
        	artist.mDiscographyCount = integers[TAG_INDEX_DISCOGRAPHY_COUNT_INDEX];
        	artist.mOtherReleasesCount = integers[TAG_INDEX_OTHER_RELEASES_COUNT_INDEX];
        	artist.mComplete = flags[TAG_INDEX_COMPLETE];
        	artist.mHasImage = flags[TAG_INDEX_HAS_IMAGE];
        	artist.mHasWideImage = flags[TAG_INDEX_HAS_WIDE_IMAGE];
        	artist.mSimilarArtistsCount = integers[TAG_INDEX_SIMILAR_ARTISTS_COUNT_INDEX];
        }
        
		return artist;
	}

	public final String getBiography() {
		return mBiography;
	}

	public final int getDiscographyCount() {
		return mDiscographyCount;
	}

	public final ArrayList<Genre> getGenres() {
		return mGenres;
	}

	public final String getInfoProviderURL() {
		return mInfoProviderURL;
	}

	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.ARTIST;
	}

	public final int getNumberOfFollowers() {
		return mNumberOfFollowers;
	}
	
	public final int getOtherReleasesCount() {
		return mOtherReleasesCount;
	}
	
	public final String getPublicURL() {
		return mPublicURL;
	}

	@Override
	public short getSearchSortOrder() {
		return 0;
	}

	public final int getSimilarArtistsCount() {
		return mSimilarArtistsCount;
	}

	public final int getVideoclipsCount() {
		// The getInstance result is discarded; the count is 0 whenever isVideoEnabled reports
		// false, whatever value was decoded.
		Application.getInstance();
		return Application.isVideoEnabled() ? mVideoclipsCount : 0;	
	}
	
	public final boolean hasBiography() {
		return mHasBiography;
	}

	public final boolean hasImage() {
		return mHasImage;
	}

	public final boolean hasWideImage() {
		// True only when the decoded flag is set and the current configuration is portrait;
		// turning to landscape makes it false without changing the field.
		return mHasWideImage && Application.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
