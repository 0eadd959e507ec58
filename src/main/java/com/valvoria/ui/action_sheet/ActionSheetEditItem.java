/*
 * An input row that starts out with text. titleIsText stays false, so the hint resource is still
 * kept as titleResId.
 */
package com.valvoria.ui.action_sheet;

/**
 * An input row with an initial text.
 */
public final class ActionSheetEditItem extends ActionSheetInputItem {

    public ActionSheetEditItem(int id, String text, int hintResId) {
        super(id, hintResId);
        this.titleText = text;
    }
}
