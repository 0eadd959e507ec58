/*
 * Decodes a playlist from a tagged binary stream in a ByteBuffer and exposes the result through
 * getters. fromByteBuffer reads 4-byte headers, keeps each recognised value in a small local
 * array, and passes nested objects to the Creator and OfflineEntry parsers on the same buffer. It
 * builds the Playlist only if no error was flagged and otherwise returns null. The editable flag
 * never comes from the stream.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class Playlist extends MediaTrackSetObject {

	private static final long serialVersionUID = 1L;
		
	public enum PlaylistType {
		
		PUBLIC,
		PRIVATE,
		EDITORIAL,
		ARTIST,
		SHOP,
		COLLABORATOR,
		DELETED,
		;				
	}
	
	/**
	 * Slots into the local arrays of fromByteBuffer. The same number is reused across arrays, so
	 * each constant is only meaningful with its own array: 1 means total tracks in the int array
	 * but the offline entry in the child array.
	 */
	private static final int TAG_INDEX_TYPE = 0;
	
	private static final int TAG_INDEX_TOTAL_TRACKS = 1;
	private static final int TAG_INDEX_ON_THE_GO_ENTRY = 1;	
	
	private static final int TAG_INDEX_TOTAL_COLLABORATORS = 2;
	private static final int TAG_INDEX_FIRST_TRACK_ID = 2;
	
	private static final int TAG_INDEX_COMPLETE = 0;
	
	private static final int TAG_INDEX_TOTAL_LENGTH = 0;
	private static final int TAG_INDEX_UPDATE_TIMESTAMP = 1;
	
	private static final int TAG_INDEX_NAME = 0;
	private static final int TAG_INDEX_ID = 0;
	
	private static final int TAG_INDEX_CREATOR = 0;

	private final PlaylistType mPlaylistType;
	private Creator mCreator = null;
	private int mTotalCollaborators = 0;

	private long mUpdateTimestamp = 0;
	
	private boolean mEditable = false;
	
	private OfflineEntry mOfflineEntry = null;
	
	public Playlist(PlaylistType playlistType, String id, String name, String description, int sortOrder) {
		
		super(id, name, description, 70);		
		mPlaylistType = playlistType;

	}
	
	/**
	 * Reads tags until the position reaches length, an error is flagged or an end marker sets
	 * bInternal, so length is an absolute buffer position. Truncated input raises
	 * BufferUnderflowException, either from the ByteBuffer reads or thrown explicitly for strings.
	 */
	public static final Playlist fromByteBuffer(ByteBuffer byteBuffer, int length) throws UnsupportedEncodingException {
			
		int[] playlist = new int[3];
		long[] uint64 = new long[3];
		float[] total_length = new float[1];
		boolean[] complete = new boolean[1];
		String[] text = new String[1];
		MusicObject[] child = new MusicObject[2];
		
		// -1 marks a missing type, which falls back to EDITORIAL below
		playlist[TAG_INDEX_TYPE] = -1;
		
		int error = 0;
		int bInternal = 0;
		
		while (byteBuffer.position() < length && error == 0 && bInternal == 0) {
		
			int tag_root_1 = byteBuffer.getInt();
			// Example: header 0x000F0002 gives tag_id 15 and type 2, so an int follows and becomes
			// the playlist type. The 0x7FFF mask drops bit 15.
			short tag_id = (short) (tag_root_1 >> 16);	
			short type = (short) (tag_root_1 & 0x00007FFF);	
			
			switch (type) {
			
				case 0x0002:		
				case 0x0003:						
				case 0x0004:	
				case 0x0005:						
				
					// Each value is read in full even when its tag id is not recognised, which
					// keeps the buffer aligned on the next header.
					switch (type) {					
						
						case 0x0002: {
							
							int value = byteBuffer.getInt();
							
							switch (tag_id) {
								
								case 15: { // type
		
									playlist[0] = value;
									
									break;
								}						
								
								case 5: { // total tracks
									
									playlist[1] = value;									
									
									break;
								}
								
								case 17: { // total collaborators
									
									playlist[2] = value;									
									
									break;
								}	
							}
							
							break;
						}
						case 0x0003: {
							
							long value = byteBuffer.getLong();				
							
							switch (tag_id) {
								
								case 1: { // id
									
									uint64[0] = value;									
									
									break;
								}						
								
								case 16: { // update timestamp
									
									uint64[1] = value;									
									
									break;
								}
								
								case 49: { // first track id
									
									uint64[2] = value;									
									
									break;
								}	
							}
							
							break;
						}	
						case 0x0004: {
							
							// The double is narrowed to float and later truncated to int, so 215.9
							// ends up as 215.
							float value = (float) byteBuffer.getDouble();				
							
							switch (tag_id) {
								
								case 4: { // total length
									
									total_length[0] = value;									
									
									break;
								}						
							}
							
							break;
						}
						case 0x0005: {
							
							// Only the byte 1 reads as true.
							boolean value = byteBuffer.get() == 1;				
							
							switch (tag_id) {
								
								case 41: { // complete
									
									complete[0] = value;									
									
									break;
								}						
							}
							
							break;
						}									
					}
					
					break;				
				
				case 0x0006: {
					
					int len = byteBuffer.getInt();
					
					if (len > 0) {
						
						if (len > byteBuffer.remaining()) {
							
							throw new BufferUnderflowException();
						}
						
						byte[] data = new byte[len];
						
						byteBuffer.get(data, 0, len);
						
						// The last of the len bytes is dropped, so len counts a trailing
						// terminator: len 6 yields a 5-byte name. Tag ids 2 and 14 both fill the
						// name, and the later one wins.
						String value = new String(data, 0, len - 1, "UTF-8");
						
						switch (tag_id) {
						
							case 2:
							case 14: { // name
															
								text[0] = value;
								
								break;
							}							
						}
					}
					
					break;
				}
				
				case 0x0007: {						
					
					switch (tag_id) {
					
						case 9: { // creator
							
							// The nested parser continues from the current position with the same
							// length limit. On success, continue goes straight to the next header.
							// A null sets error, so the whole method returns null.
							child[0] = Creator.fromByteBuffer(byteBuffer, length);	
							
							if (child[0] == null) {
							
								error = 1;
								
							} else {
								
								continue;
							}
							
							break;							
						}	
						
						case 14: { // offline entry
							
							child[1] = OfflineEntry.fromByteBuffer(byteBuffer, length);
							
							if (child[1] == null) {
							
								error = 1;
								
							} else {
								
								continue;
							}
							
							break;
						}
						
						default: {
							
							error = 1;
						}
					}
					
					// falls through to continue
				}
				
				case 0x0008:					
				
					// Only the header is consumed for type 0x0008.
					continue;
				
				default: {
										
					error = 1;						
					
					break;					
				}
				
				case 0x7FFF: {
					
					// 12 keeps reading inside the object, 6 ends it normally
					if (tag_id != 12) {
						
						error = (tag_id != 6) ? 1 : 0;
						
						bInternal = 1;
					}
					
					break;					
				}		
			}		
		}
		
		Playlist playlistObject = null;
		
		if (error == 0) {
		
			PlaylistType playlistType = PlaylistType.EDITORIAL;
			
			try { 
				// If the ordinal is -1 or 7 or more, values() throws
				// ArrayIndexOutOfBoundsException, which is caught. So a stored 6 gives DELETED,
				// while -1 or 9 keep EDITORIAL.
				playlistType = PlaylistType.values()[playlist[TAG_INDEX_TYPE]];
			}
			catch (Exception e) { 	
			
				// unknown or missing type: keep EDITORIAL
			}
			
			// The id is the 64-bit value in decimal, or "0" if no id tag appeared. Without a name
			// tag the name stays null, and the description is always null here.
			playlistObject = new Playlist(playlistType, String.valueOf(uint64[TAG_INDEX_ID]), text[TAG_INDEX_NAME], null, 70);
			
			playlistObject.mFirstTrackId = uint64[TAG_INDEX_FIRST_TRACK_ID];
			
			playlistObject.mTotalLength = (int) total_length[TAG_INDEX_TOTAL_LENGTH];
			
			playlistObject.mTotalTracks = playlist[TAG_INDEX_TOTAL_TRACKS];
			
			playlistObject.mTotalCollaborators = playlist[TAG_INDEX_TOTAL_COLLABORATORS];
			playlistObject.mUpdateTimestamp = uint64[TAG_INDEX_UPDATE_TIMESTAMP];
			// These casts hold because child[0] is filled only from Creator.fromByteBuffer and
			// child[1] only from OfflineEntry.fromByteBuffer. Children that were absent stay null.
			playlistObject.mCreator = (Creator) child[TAG_INDEX_CREATOR];
									
			playlistObject.mComplete = complete[TAG_INDEX_COMPLETE];
			
			playlistObject.mOfflineEntry = (OfflineEntry) child[TAG_INDEX_ON_THE_GO_ENTRY];
		}
		
		return playlistObject;
	}
	
	public final Creator getCreator() {
		
		return mCreator;
	}
	
	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() {
		
		return MusicObject$MusicObjectType.PLAYLIST;
	}
	
	@Override
	public final OfflineEntry getOfflineEntry() {
		
		return mOfflineEntry;
	}
	
	public final PlaylistType getPlaylistType() {
		
		return mPlaylistType;
	}
	
	@Override
	public short getSearchSortOrder() {
		
		return 4;
	}
	
	public final int getTotalCollaborators() {
		
		return mTotalCollaborators;
	}	
	
	public final long getUpdateTimestamp() {
		
		return mUpdateTimestamp;
	}
	
	public final boolean isEditable() {
		
		return mEditable;
	}
	
	public final void setEditable(boolean editable) {
		
		mEditable = editable;
	}	
}
