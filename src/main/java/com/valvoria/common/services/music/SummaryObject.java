/*
 * Wraps a plain message as a music object of type SUMMARY, with the id fixed at the string "0".
 */
package com.valvoria.common.services.music;

public class SummaryObject extends MusicObject {

	private static final long serialVersionUID = 1L;
	
	public SummaryObject(String message) {
				
		super(String.valueOf(0L), message);			
	}

	@Override
	public MusicObject$MusicObjectType getMusicObjectType() {
		
		return MusicObject$MusicObjectType.SUMMARY;
	}

	@Override
	public short getSearchSortOrder() {
		
		return 0;
	}	
}
