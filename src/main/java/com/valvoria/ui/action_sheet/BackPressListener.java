package com.valvoria.ui.action_sheet;

/**
 * Action callback that triggers the dialog's back press each time it runs.
 */
final class BackPressListener implements ActionCallback {

	final ActionSheet$ActionSheetDialog dialog;
	
	BackPressListener(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final void onAction() {
        this.dialog.onBackPressed();
    }

}
