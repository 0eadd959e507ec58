/*
 * A subtitle row that always shows its literal title and reports view type 2.
 */
package com.valvoria.ui.action_sheet;

/**
 * A two-line row: a literal title over a subtitle.
 */
public class ActionSheetDividedItem extends ActionSheetItem {

    public final String subtitle;

    public ActionSheetDividedItem(int id, String title, String subtitle) {
        // No title resource, enabled, closes the sheet when selected, and no switch.
        super(id, 0, true, true, false);
        this.titleIsText = true;
        this.titleText = title;
        this.subtitle = subtitle;
    }

    @Override
    public final int getViewType() {
        return 2;
    }
}
