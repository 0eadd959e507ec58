/*
 * An enabled input row that stays open when selected, has no switch and reports view type 1.
 */
package com.valvoria.ui.action_sheet;

/**
 * An input row; its title resource is the hint and the typed text is kept as the item's text.
 */
public class ActionSheetInputItem extends ActionSheetItem {

    public ActionSheetInputItem(int id, int hintResId) {
        super(id, hintResId, true, false, false);
    }

    public void onInputChanged(String text) {
        // Each change replaces the stored text, so the item carries the latest typed value.
        this.titleText = text;
    }

    @Override
    public final int getViewType() {
        return 1;
    }
}
