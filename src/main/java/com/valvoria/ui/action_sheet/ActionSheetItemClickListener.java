/*
 * setSwitchPane passes its paneLayoutId here when the footer's first button is clicked.
 */
package com.valvoria.ui.action_sheet;

/**
 * Told the position (or pane layout id) behind a pane button.
 */
public interface ActionSheetItemClickListener {

    void onItemClick(int position);
}
