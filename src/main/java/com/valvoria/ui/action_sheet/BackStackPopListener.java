/*
 * Returns to the previous pane. It pops and discards the top back-stack entry, pops the next
 * entry, and shows that pane id. Any exception along the way is swallowed.
 */
package com.valvoria.ui.action_sheet;

final class BackStackPopListener implements ActionCallback {

	final ActionSheet$ActionSheetDialog dialog;
	
	BackStackPopListener(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAction() {
		try {
			this.dialog.backStack.pop();
			int paneId = this.dialog.backStack.pop();
			this.dialog.showPane(paneId);
		} catch (Exception ex) {
		}
	}
	
}
