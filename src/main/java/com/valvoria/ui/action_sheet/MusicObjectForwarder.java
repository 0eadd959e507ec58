package com.valvoria.ui.action_sheet;

import com.valvoria.common.services.music.MusicObject;

/**
 * Passes a selected music object to the dialog's callback as onObjectClicked, only when that
 * callback is a MusicObjectActionListener. The boolean it returns is discarded.
 */
final class MusicObjectForwarder implements MusicObjectCallback {

	final ActionSheet$ActionSheetDialog dialog;
	
	MusicObjectForwarder(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final void onObjectSelected(MusicObject object) {
        if (this.dialog.callback instanceof MusicObjectActionListener) {
            ((MusicObjectActionListener)this.dialog.callback).onObjectClicked(object);
        }
    }
	
}
