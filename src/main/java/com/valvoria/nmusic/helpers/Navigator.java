package com.valvoria.nmusic.helpers;

import com.valvoria.common.services.music.MusicObject;

/**
 * Used by SheetActionHandler for go to album and show artist. It must be set before those actions
 * run.
 */
public interface Navigator {
	/**
	 * API for navigating somewhere
	 * @param the music object
	 * @return the result of the navigation
	 */
	public boolean openDetails(MusicObject object);
}
