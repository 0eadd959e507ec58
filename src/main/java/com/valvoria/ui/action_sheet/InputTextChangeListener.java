/*
 * Forwards each text change in a row's InputBox to the ActionSheetInputItem stored in the box's
 * tag, and skips the change while no item has been bound yet.
 */
package com.valvoria.ui.action_sheet;

import com.valvoria.ui.widgets.TextResultListener;

final class InputTextChangeListener implements TextResultListener {

	final InputRowHolder row;
	
	InputTextChangeListener(InputRowHolder row) {
		this.row = row;
	}
	
	@Override
	public final void onSearchTextChanged(String value) {
        ActionSheetInputItem item = (ActionSheetInputItem)row.inputBox.getTag();
        if (item != null) {
            item.onInputChanged(value);
        }
	}

}
