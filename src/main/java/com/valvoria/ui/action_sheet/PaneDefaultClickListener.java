package com.valvoria.ui.action_sheet;

import android.view.View;

/**
 * Click listener that always reports item index 0 to its ActionSheetItemClickListener; it is the
 * fixed-index form of PaneIndexedClickListener.
 */
final class PaneDefaultClickListener implements View.OnClickListener {

	final ActionSheetPane pane;
	final ActionSheetItemClickListener callback;
	final int index;
	
	PaneDefaultClickListener(ActionSheetPane pane, ActionSheetItemClickListener callback) {
		this.pane = pane;
		this.callback = callback;
		this.index = 0;
	}
	
	
    @Override
    public final void onClick(View v) {
        callback.onItemClick(index);
    }

}
