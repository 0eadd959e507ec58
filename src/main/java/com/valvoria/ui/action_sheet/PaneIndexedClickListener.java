package com.valvoria.ui.action_sheet;

import android.view.View;

/**
 * Click listener tied to one item position: each click reports the index given at construction to
 * the ActionSheetItemClickListener.
 */
final class PaneIndexedClickListener implements View.OnClickListener {

	final ActionSheetPane pane;
	final ActionSheetItemClickListener callback;
	final int index;
	
	PaneIndexedClickListener(ActionSheetPane pane, ActionSheetItemClickListener callback, int index) {
		this.pane = pane;
		this.callback = callback;
		this.index = index;
	}
	
    @Override
    public final void onClick(View v) {
        callback.onItemClick(index);
    }

}
