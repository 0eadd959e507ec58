package com.valvoria.ui.action_sheet;

import com.valvoria.common.services.music.MusicObject;

/**
 * Receives the music object when one is selected.
 */
public interface MusicObjectCallback {

	void onObjectSelected(MusicObject object);
	
}
