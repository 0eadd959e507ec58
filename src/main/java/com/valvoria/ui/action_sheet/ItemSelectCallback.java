/*
 * Installed on a pane through setItemSelectListener and stored in the pane's public listener
 * field.
 */
package com.valvoria.ui.action_sheet;

/**
 * Pane navigation: show the pane of the given layout id, or finish the sheet.
 */
public interface ItemSelectCallback {

    void onItemSelected(int paneLayoutId);

    void onDone();
}
