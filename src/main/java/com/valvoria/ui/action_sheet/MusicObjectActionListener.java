package com.valvoria.ui.action_sheet;

import com.valvoria.common.services.music.MusicObject;

/**
 * Listener the dialog forwards to: menu actions on one or two music objects, and clicks on an
 * object.
 */
public interface MusicObjectActionListener extends ActionSheetListener {

	boolean onObjectsAction(MusicObject object,
			MusicObject otherObject, ActionSheetMenuItem item);
	boolean onObjectClicked(MusicObject object);
}
