/*
 * Adapts MusicObjectActionListener to an ActionSheetPaneListener by adding the sheet to each call,
 * so the pane listener knows which sheet the action came from.
 */
package com.valvoria.ui.action_sheet;

import com.valvoria.common.services.music.MusicObject;

/**
 * Hands the dialog's object actions to the sheet's pane listener, together with the sheet.
 */
final class ActionSheetCallback implements MusicObjectActionListener {

    final ActionSheet sheet;
    final ActionSheetPaneListener paneListener;

    ActionSheetCallback(ActionSheet sheet, ActionSheetPaneListener paneListener) {
        this.sheet = sheet;
        this.paneListener = paneListener;
    }

    @Override
    public final boolean onObjectsAction(MusicObject object, MusicObject otherObject, ActionSheetMenuItem item) {
        // The menu item must be an ActionSheetExtendedItem, or the cast throws ClassCastException;
        // the listener's boolean is returned as it is.
        return paneListener.onItemsAction(object, otherObject, (ActionSheetExtendedItem) item, sheet);
    }

    @Override
    public final boolean onObjectClicked(MusicObject object) {
        return paneListener.onItemAction(object, sheet);
    }
}
