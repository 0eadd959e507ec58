package com.valvoria.ui.action_sheet;

import android.view.View;

/**
 * Click listener that runs its ActionCallback on every click, the same way PaneActionClickListener
 * does.
 */
final class PaneSecondaryClickListener implements View.OnClickListener {

	final ActionSheetPane pane;
	final ActionCallback callback;
	
	PaneSecondaryClickListener(ActionSheetPane pane, ActionCallback callback) {
		this.pane = pane;
		this.callback = callback;
	}
	
    @Override
    public final void onClick(View view) {
        callback.onAction();
    }

}
