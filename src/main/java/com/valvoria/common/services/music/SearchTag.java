/*
 * Decodes one search filter from the same tagged ByteBuffer format: a boolean whose tag id selects
 * a MusicObject type, plus that boolean's value. fromByteBuffer reads and discards every other
 * value, rejects nested objects, and returns null on any error. getTagId and getValue expose the
 * decoded pair.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class SearchTag extends MusicObject {

	private static final long serialVersionUID = 1L;

	private final MusicObject$MusicObjectType mTagID;
	private final boolean mValue;
	
	public SearchTag(MusicObject$MusicObjectType tagID, boolean value) {
		
		// No id or name is passed to the base class; the tag type and value are the only state.
		super(null, null);
		
		mTagID = tagID;
		mValue = value;
	}
	
	/**
	 * If several recognised boolean tags appear, the last one wins. If none appear, the result has
	 * a null type and false.
	 */
	public static final SearchTag fromByteBuffer(ByteBuffer byteBuffer, int length) throws UnsupportedEncodingException {
			
		MusicObject$MusicObjectType[] searchTagId = new MusicObject$MusicObjectType[1];
		
		boolean[] searchTagValue = new boolean[1];
				
		int error = 0;
		int bInternal = 0;
		
		while (byteBuffer.position() < length && error == 0 && bInternal == 0) {
		
			int tag_root_1 = byteBuffer.getInt();
			short tag_id = (short) (tag_root_1 >> 16);	
			short type = (short) (tag_root_1 & 0x00007FFF);	
			
			switch (type) {
			
				case 0x0002: {		
					
					// Ints, longs, doubles and strings are consumed only to keep the buffer
					// aligned with the next header.
					byteBuffer.getInt();
					
					break;
				}
				case 0x0003: {						
					
					byteBuffer.getLong();				
					
					break;
				}	
				case 0x0004: {						
					
					byteBuffer.getDouble();				
					
					break;
				}
				case 0x0005: {						
					
					boolean value = byteBuffer.get() == 1;				
					
					switch (tag_id) {
						
						case 58: {
							
							searchTagId[0] = MusicObject$MusicObjectType.ALBUM;
							searchTagValue[0] = value;
							
							break;
						}
						case 60: {
							
							searchTagId[0] = MusicObject$MusicObjectType.ARTIST;
							searchTagValue[0] = value;
							
							break;
						}
						case 62: {
							
							searchTagId[0] = MusicObject$MusicObjectType.CHANNEL;
							searchTagValue[0] = value;
							
							break;
						}
						case 64: {
							
							searchTagId[0] = MusicObject$MusicObjectType.GENRE;
							searchTagValue[0] = value;
							
							break;
						}
						case 66: {
							
							searchTagId[0] = MusicObject$MusicObjectType.PLAYLIST;
							searchTagValue[0] = value;
							
							break;
						}
						case 68: {
							
							searchTagId[0] = MusicObject$MusicObjectType.TRACK;
							searchTagValue[0] = value;
							
							break;
						}
						case 115: {
							
							searchTagId[0] = MusicObject$MusicObjectType.VIDEO;
							searchTagValue[0] = value;
							
							break;
						}			
					}
					
					break;
				}
				case 0x0006: {							
					
					int len = byteBuffer.getInt();
					
					if (len > 0) {
						
						if (len > byteBuffer.remaining()) {
							
							throw new BufferUnderflowException();
						}
						
						byte[] data = new byte[len];
						
						byteBuffer.get(data, 0, len);
						
						new String(data, 0, len - 1, "UTF-8");
					}
					
					break;
				}
				
				// Nested objects are not accepted here and end decoding with null.
				case 0x0007:
					
					error = 1;			
					
					break;
				
				case 0x0008:
					
					continue;
				
				// Any unrecognised type aborts decoding and yields null.
				default: {										
					
					error = 1;
					
					bInternal = 1;
					
					break;					
				}
				
				case 0x7FFF: {
					
					// 12 keeps reading inside the object, 13 ends it normally
					if (tag_id != 12) {
						
						error = (tag_id != 13) ? 1 : 0;
						
						bInternal = 1;
					}
					
					break;					
				}		
			}		
		}
		
		// A normal end marker gives an object, and so does reaching length without an error.
		return (error == 0) ? new SearchTag(searchTagId[0], searchTagValue[0]) : null;
	}
	
	@Override
	public MusicObject$MusicObjectType getMusicObjectType() {
		
		return MusicObject$MusicObjectType.SEARCH_TAG;
	}
	
	@Override
	public short getSearchSortOrder() {
		
		return 0;
	}
	
	public final MusicObject$MusicObjectType getTagId() {
		
		return mTagID;
	}
	
	public final boolean getValue() {
			
		return mValue;
	}
}
