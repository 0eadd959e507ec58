/*
 * Decodes a server error from the tagged ByteBuffer format and passes its code and message to the
 * base constructor. fromByteBuffer keeps two string tags and skips other scalar values. Nested
 * objects or unknown types count as errors, and the method then returns null. isSet compares the
 * stored id with a given code.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class ServerError extends MusicObject {

	private static final long serialVersionUID = 1L;
		
	/**
	 * Slots in the local text array of fromByteBuffer.
	 */
	private static final int TAG_INDEX_MESSAGE = 1;
	private static final int TAG_INDEX_CODE = 0;
	
	/** Constant indicating an invalid code. */
	public static final String INVALID_CODE = "invalid";
	
	public ServerError(String code, String message) {
		
		super(code, message);	
	}
	
	public static final ServerError fromByteBuffer(ByteBuffer byteBuffer, int length) throws UnsupportedEncodingException {
			
		String[] text = new String[2];
		
		int error = 0;
		int bInternal = 0;
		
		while (byteBuffer.position() < length && error == 0 && bInternal == 0) {
		
			int tag_root_1 = byteBuffer.getInt();
			short tag_id = (short) (tag_root_1 >> 16);	
			short type = (short) (tag_root_1 & 0x00007FFF);	
			
			switch (type) {
			
				case 0x0002: {		
					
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
					
					byteBuffer.get();				
					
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
						
						// The final byte counts a terminator and is dropped. Strings under any
						// other tag id are read and then discarded.
						String value = new String(data, 0, len - 1, "UTF-8");
						
						switch (tag_id) {
						
							case 32765: { // code
								
								text[TAG_INDEX_CODE] = value;								
								
								break;
							}
							case 32766: { // message
								
								text[TAG_INDEX_MESSAGE] = value;								
								
								break;
							}
						}						
					}
					
					break;
				}
				
				case 0x0007:
					
					error = 1;			
					
					break;
				
				case 0x0008:
					
					continue;
				
				default: {										
					
					error = 1;
					
					bInternal = 1;
					
					break;					
				}
				
				case 0x7FFF: {
					
					// 12 keeps reading inside the object, 32763 ends it normally
					if (tag_id != 12) {
						
						error = (tag_id != 32763) ? 1 : 0;
						
						bInternal = 1;
					}
					
					break;					
				}		
			}		
		}
		
		// A missing code or message tag leaves that argument null.
		return (error == 0) ? new ServerError(text[TAG_INDEX_CODE], text[TAG_INDEX_MESSAGE]) : null;
	}
	
	@Override
	public MusicObject$MusicObjectType getMusicObjectType() {
		
		return MusicObject$MusicObjectType.ERROR;
	}
	
	@Override
	public short getSearchSortOrder() {
		
		return 0;
	}
	
	/**
	 * Exact, case-sensitive match, because compareTo returns 0 only for equal strings.
	 */
	public final boolean isSet(String Code) {
		
		return (mId.compareTo(Code) == 0);
	}
}
