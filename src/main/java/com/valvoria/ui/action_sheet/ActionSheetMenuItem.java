/*
 * Menu subtype of ActionSheetItem. The icon constructor passes fixed flags true, true, false to
 * the fuller superclass constructor. The other constructor passes its flags through unchanged.
 */
package com.valvoria.ui.action_sheet;

public class ActionSheetMenuItem extends ActionSheetItem {

	public ActionSheetMenuItem(int id, int titleResId, int leftIconResId, int rightIconResId) {
		super(id, titleResId, leftIconResId, rightIconResId, true, true, false);
	}

    public ActionSheetMenuItem(int id, int titleResId, boolean enabled, boolean closeOnSelect,
            boolean switchVisible) {
        super(id, titleResId, enabled, closeOnSelect, switchVisible);
    }

}
