/*
 * A plain, mutable row model. Panes and row holders read its public fields directly, and
 * subclasses choose the row layout through getViewType.
 */
package com.valvoria.ui.action_sheet;

/**
 * One row of an action sheet pane: a title (resource or literal text), optional left and right
 * icons and an optional switch.
 */
public class ActionSheetItem {

    public final int id;
    public int titleResId;
    /**
     * When true, titleText is shown instead of titleResId.
     */
    public boolean titleIsText = false;
    public String titleText = null;
    public int leftIconResId;
    public int rightIconResId;
    public boolean enabled;
    /**
     * closeOnSelect and switchVisible are fixed at construction, while the other flags may be
     * changed later.
     */
    public final boolean closeOnSelect;
    public final boolean switchVisible;
    public boolean switchChecked = false;

    /**
     * An untitled, enabled switch row that stays open when selected.
     */
    public ActionSheetItem() {
        this(0, 0, 0, 0, true, false, true);
    }

    public ActionSheetItem(int id, int titleResId, boolean enabled, boolean closeOnSelect,
            boolean switchVisible) {
        this(id, titleResId, 0, 0, enabled, closeOnSelect, switchVisible);
    }

    public ActionSheetItem(int id, int titleResId, int leftIconResId, int rightIconResId,
            boolean enabled, boolean closeOnSelect, boolean switchVisible) {
        this.id = id;
        this.titleResId = titleResId;
        this.leftIconResId = leftIconResId;
        this.rightIconResId = rightIconResId;
        this.enabled = enabled;
        this.closeOnSelect = closeOnSelect;
        this.switchVisible = switchVisible;
    }

    /**
     * 0 for a text row, 1 for an input row, 2 for a divided row.
     */
    public int getViewType() {
        return 0;
    }

    public final void setIcon(int resId) {
        // Only the left icon is set; the right icon is left unchanged.
        this.leftIconResId = resId;
    }

    /**
     * Turns the row's switch on.
     */
    public final void activate() {
        // There is no matching call to turn the switch off; only writing the field resets it.
        this.switchChecked = true;
    }
}
