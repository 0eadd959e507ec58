/*
 * Sheet listeners of this type also hear the save button of a CANCEL_SAVE footer.
 */
package com.valvoria.ui.action_sheet;

/**
 * Told the id behind a pane button or selection.
 */
public interface ActionSheetItemListener extends ActionSheetListener {

    void onItemSelected(int id);
}
