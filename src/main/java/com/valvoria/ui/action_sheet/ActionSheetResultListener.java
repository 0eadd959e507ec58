/*
 * Forwards an item action to the dialog's callback, but only when that callback is a
 * MusicObjectActionListener and the item is a menu item; the dialog's two music objects are passed
 * along. Any other combination returns false.
 */
package com.valvoria.ui.action_sheet;

import android.view.KeyEvent;

final class ActionSheetResultListener implements ItemActionCallback {

	final ActionSheet$ActionSheetDialog dialog;
	
	ActionSheetResultListener(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final boolean onItemAction(ActionSheetItem item) {
        boolean result = false;

        if (this.dialog.callback instanceof MusicObjectActionListener && item instanceof ActionSheetMenuItem) {
            ActionSheetMenuItem mi = (ActionSheetMenuItem) item;
            MusicObjectActionListener listener =
                    (MusicObjectActionListener)this.dialog.callback;
            result = listener.onObjectsAction(dialog.musicObject,
                    dialog.otherMusicObject, mi);

            // An item that closes on select gets a back key sent to the dialog, and false is
            // returned whatever the listener answered.
            if (item.closeOnSelect) {
                this.dialog.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                result = false;
            }
        }

        return result;
    }
	
}
