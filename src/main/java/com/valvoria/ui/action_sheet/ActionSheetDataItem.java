/*
 * Pairs a divided row with an arbitrary object, so that a selection can recover what the row
 * stands for.
 */
package com.valvoria.ui.action_sheet;

/**
 * A two-line row carrying the object it stands for.
 */
public final class ActionSheetDataItem extends ActionSheetDividedItem {

    private Object data = null;

    public ActionSheetDataItem(int ordinal, String title, String subtitle) {
        super(ordinal, title, subtitle);
    }

    public final ActionSheetDataItem setData(Object data) {
        // data stays null until this is called; returning this lets the call chain onto the
        // constructor.
        this.data = data;
        return this;
    }

    public final Object getData() {
        return data;
    }
}
