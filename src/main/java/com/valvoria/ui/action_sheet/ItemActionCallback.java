/*
 * The pane's onItemSelected hands rows here and returns the boolean it gets back.
 */
package com.valvoria.ui.action_sheet;

/**
 * Receives a picked row; true means the row's state changed and the list must be redrawn.
 */
interface ItemActionCallback {

    boolean onItemAction(ActionSheetItem item);
}
