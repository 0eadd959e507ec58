package com.valvoria.ui.action_sheet;

import com.valvoria.common.services.music.MusicObject;

/**
 * Callback for pane actions on music objects. The two-object variant also receives the
 * ActionSheetExtendedItem that triggered the action.
 */
public interface ActionSheetPaneListener extends ActionSheetListener {

	boolean onItemAction(MusicObject object, ActionSheet sheet);
    boolean onItemsAction(MusicObject object,
            MusicObject otherObject, ActionSheetExtendedItem item, ActionSheet sheet);
}
