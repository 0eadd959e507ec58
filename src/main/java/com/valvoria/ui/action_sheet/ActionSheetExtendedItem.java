package com.valvoria.ui.action_sheet;

/**
 * Menu item type for ActionSheetPaneListener actions; behaves like a menu item.
 */
public final class ActionSheetExtendedItem extends ActionSheetMenuItem {

    public ActionSheetExtendedItem(int id, int titleResId, int leftIconResId, int rightIconResId) {
        super(id, titleResId, leftIconResId, rightIconResId);
    }

    public ActionSheetExtendedItem(int id, int titleResId, boolean enabled,
            boolean closeOnSelect, boolean switchVisible) {
        super(id, titleResId, enabled, closeOnSelect, switchVisible);
    }
}
